/*
 * Static helpers shared across screens: typed SharedPreferences access over one private file,
 * analytics events, share and launch intents, a main-looper Handler, directory listing and asset
 * reading. The preference getter and putter dispatch on the runtime type of the default or the
 * value, so a key must be read with a default of the same type it was saved with. logEvent relies
 * on the static context field, so that field must be set before any event is logged. getValue,
 * putValue, trackEvent and openPackage only forward to their counterparts.
 */
package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * App-wide helpers: preferences, analytics events, sharing, opening other apps and their store
 * pages, the main-thread handler and file and asset reads.
 */
public class AppUtils {
    /**
     * The application context, set by BaseApplication.onCreate.
     */
    public static Context context;

    /**
     * Every preference helper opens the same private file, so reads and writes here always see one
     * another's keys.
     */
    private static SharedPreferences preferences(Context ctx) {
        return ctx.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    /**
     * Reads key with the getter that matches the default's type; the default when absent.
     */
    public static Object getPreference(Context ctx, String key, Object defaultValue) {
        SharedPreferences prefs = preferences(ctx);
        // Any default that is not one of the four boxed types, including null, falls through to
        // getString; a default of another type, such as a Double, fails the String cast.
        if (defaultValue instanceof Boolean) return prefs.getBoolean(key, (Boolean) defaultValue);
        if (defaultValue instanceof Integer) return prefs.getInt(key, (Integer) defaultValue);
        if (defaultValue instanceof Long) return prefs.getLong(key, (Long) defaultValue);
        if (defaultValue instanceof Float) return prefs.getFloat(key, (Float) defaultValue);
        return prefs.getString(key, (String) defaultValue);
    }

    public static Object getValue(Context ctx, String key, Object defaultValue) {
        return getPreference(ctx, key, defaultValue);
    }

    /**
     * Stores value under key with the putter that matches its type.
     */
    public static void savePreference(Context ctx, String key, Object value) {
        SharedPreferences.Editor editor = preferences(ctx).edit();
        // Values other than the four boxed types are stored as String.valueOf text, so a Double
        // 1.5 becomes "1.5" and null becomes "null".
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else editor.putString(key, String.valueOf(value));
        // apply writes to disk asynchronously without reporting failure, while reads through the
        // same SharedPreferences see the new value at once.
        editor.apply();
    }

    public static void putValue(Context ctx, String key, Object value) {
        savePreference(ctx, key, value);
    }

    /**
     * Sends the analytics event id through MobclickAgent.
     */
    public static void logEvent(String id) {
        // Uses the static application context rather than a caller's, so code without a Context
        // can log, but only once the field is set.
        MobclickAgent.onEvent(context, id);
    }

    public static void trackEvent(String id) {
        logEvent(id);
    }

    /**
     * Opens the system share sheet with text as plain text.
     */
    public static void shareText(Context ctx, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser makes the app picker appear every time instead of a remembered default; a
        // null title leaves the system heading.
        ctx.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Launches the installed app packageName, else opens its store page.
     */
    public static void openApp(Context ctx, String packageName) {
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(packageName);
        // A null intent means the package is not installed or has no launcher entry, so the store
        // page is opened instead.
        if (intent == null) {
            openStorePage(ctx, packageName);
            return;
        }
        // NEW_TASK lets the launch work from a non-Activity context such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    public static void openPackage(Context ctx, String packageName) {
        openApp(ctx, packageName);
    }

    /**
     * Opens packageName's page in the store app; without one, its web page in the browser.
     */
    public static void openStorePage(Context ctx, String packageName) {
        try {
            // The market scheme reaches an installed store app; with none, startActivity throws
            // ActivityNotFoundException and the web page address is tried instead.
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static Handler mainHandler() {
        // Every call builds a new Handler on the main looper, so work posted to it runs on the UI
        // thread.
        return new Handler(Looper.getMainLooper());
    }

    /**
     * Paths of the files in dir; empty when it holds none or does not exist.
     */
    public static ArrayList<String> listFilePaths(String dir) {
        ArrayList<String> paths = new ArrayList<>();
        // listFiles returns null when dir does not exist or is not a directory, hence the null
        // check below.
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                // Keeps only regular files; subdirectories are skipped and never descended into.
                if (file.isFile()) paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    /**
     * The asset name as UTF-8 text; empty when it cannot be read.
     */
    public static String readAssetText(Context ctx, String name) {
        // try-with-resources closes the asset stream on both the success and the failure path.
        try (InputStream in = ctx.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // Decodes only after every byte is collected, so a multi-byte character split across
            // two chunks still decodes correctly.
            return out.toString("UTF-8");
        } catch (IOException e) {
            // Open, read and decode errors all arrive as IOException, and each gives an empty
            // string.
            e.printStackTrace();
            return "";
        }
    }
}
