/*
 * Holds the mute choice in a static flag shared by all player fragments; MuteClickListener writes
 * it.
 */
package app.tv.player;

public class PlayerSettings {
    public static boolean muted;
}
