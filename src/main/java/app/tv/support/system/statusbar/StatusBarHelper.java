/*
 * Toggles dark status bar icons through three separate mechanisms, two of them reached only
 * through reflection, so the class still loads on any device. Each vendor setter returns false
 * instead of throwing when the ROM lacks the hidden class, field or method, so a caller can try
 * the next mechanism in turn. The Android M setter has no such fallback and returns nothing.
 * romVersion is read once, at class initialisation, through the hidden SystemProperties getter,
 * and no method here ever writes lightModeType.
 */
package app.tv.support.system.statusbar;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * Switches the status bar to light mode (dark icons) through MIUI's, Flyme's or Android M's
 * mechanism.
 */
public class StatusBarHelper {
    /**
     * The mechanism that worked last: 0 none tried yet, 1 MIUI, 2 Flyme, 3 Android M.
     */
    public static int lightModeType = 0;
    /**
     * The MIUI version name in lower case, such as "v9"; empty on other ROMs.
     */
    public static String romVersion = systemProperty("ro.miui.ui.version.name").toLowerCase(Locale.ROOT);

    /**
     * Calls the hidden SystemProperties.get(key, default) through reflection with "" as the
     * default, and any reflection failure also yields "".
     */
    private static String systemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            return (String) properties.getMethod("get", String.class, String.class).invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Below Android 4.4 the status bar cannot be switched.
     */
    public static boolean isLightModeDisabled() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }

    /**
     * MIUI's extra window flag; false where the ROM has no such flag.
     */
    public static boolean setMiuiLightMode(Window window, boolean light) {
        try {
            Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // Reads a static int field, so the receiver is null, and the same bit then serves as
            // both value and mask.
            int flag = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(null);
            // setExtraFlags takes a value and a mask, so passing flag as the mask changes only
            // that bit: it is set when light and cleared by the 0 value otherwise.
            window.getClass().getMethod("setExtraFlags", int.class, int.class).invoke(window, light ? flag : 0, flag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Flyme's meizuFlags window attribute; false where the ROM has no such attribute.
     */
    public static boolean setFlymeLightMode(Window window, boolean light) {
        try {
            WindowManager.LayoutParams attributes = window.getAttributes();
            Field darkIcon = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            // Both fields are hidden, so they must be made accessible before they can be read or
            // written.
            darkIcon.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkIcon.getInt(null);
            int flags = meizuFlags.getInt(attributes);
            // Sets or clears only the dark-icon bit and keeps every other bit: flags 0b100 with
            // bit 0b001 gives 0b101 when light and 0b100 when not.
            meizuFlags.setInt(attributes, light ? flags | bit : flags & ~bit);
            // The attributes object was changed in place, and setAttributes makes the window apply
            // it.
            window.setAttributes(attributes);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Android 6.0's light status bar flag on the decor view.
     */
    public static void setAndroidMLightMode(Window window, boolean light) {
        View decorView = window.getDecorView();
        // Reads the current flags first so the other system UI flags survive the change.
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
