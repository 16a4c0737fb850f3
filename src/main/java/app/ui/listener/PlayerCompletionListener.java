/*
 * When playback completes, stops the full-screen player and clears shouldResume, so the next
 * ControlsClickListener tap calls start rather than pause.
 */
package app.ui.listener;

import com.aliyun.player.IPlayer;
import com.orange.life.media.iptv.tiktv.view.ui.activity.FullScreenActivity;

public final class PlayerCompletionListener implements IPlayer.OnCompletionListener {

    public final FullScreenActivity activity;

    public PlayerCompletionListener(FullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion() {
        this.activity.player.stop();
        this.activity.shouldResume = false;
    }
}
