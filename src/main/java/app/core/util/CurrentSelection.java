/*
 * Static fields holding the most recent selection; other classes read and overwrite them.
 */
package app.core.util;

public class CurrentSelection {
    public static String selectedCode = "";
    public static String selectedGroup = "TV";
    public static String selectedName = "";
}
