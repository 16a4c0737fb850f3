package app.core.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import app.util.AppUtils;

import java.util.Locale;

public class ChannelUtils {
    public static String m3uDirectory = "";

    /**
     * Returns the stored local_country_code preference. The default is the device locale's
     * country, with GB or GBR mapped to UK. Any exception yields "US".
     */
    public static String getLocalCountryCode(Context context) {
        String str;
        try {
            if (context == null) {
                str = "";
            } else {
                Resources resources = context.getResources();
                Configuration configuration = resources.getConfiguration();
                Locale locale = configuration.locale;
                str = locale.getCountry();
                if ("GB".equalsIgnoreCase(str) || "GBR".equalsIgnoreCase(str)) {
                    str = "UK";
                }
            }

            return (String) AppUtils.getPreference(context, "local_country_code", str);
        } catch (Exception e) {
            return "US";
        }
    }

    /**
     * Returns the text after the last '.' of the quoted tvg-id value. For example, tvg-id="abc.us"
     * gives "us", and a value with no dot is returned whole. A missing, empty or unterminated
     * value, or any exception, gives "".
     */
    public static String extractTvgCountry(String tvgId) {
        try {
            int idx = tvgId.indexOf("tvg-id=");
            if (idx < 0) return "";
            // Skips the key and the opening quote.
            String str = tvgId.substring(idx + 8);
            if (TextUtils.isEmpty(str)) return "";
            if (!str.contains("\"")) return "";
            idx = str.indexOf("\"");
            str = str.substring(0, idx);
            if (TextUtils.isEmpty(str)) return "";
            idx = str.lastIndexOf(".");
            str = str.substring(idx + 1).trim();
            return TextUtils.isEmpty(str) ? "" : str;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Same parse as extractTvgCountry, but a missing, empty or unterminated value falls back to
     * "cn". An exception still yields "".
     */
    public static String extractTvgCountryOrDefault(String tvgId) {
        try {
            int idx = tvgId.indexOf("tvg-id=");
            if (idx < 0) return "cn";
            String str = tvgId.substring(idx + 8);
            String code = "cn";
            if (TextUtils.isEmpty(str)) return code;
            if (!str.contains("\"")) return code;
            idx = str.indexOf("\"");
            str = str.substring(0, idx);
            if (TextUtils.isEmpty(str)) return code;
            idx = str.lastIndexOf(".");
            str = str.substring(idx + 1).trim();
            if (!TextUtils.isEmpty(str)) code = str;
            return code;
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * True for text mentioning "adult" in any case, or carrying an error, timeout or blocked
     * status attribute. Null input is caught and yields false.
     */
    public static boolean isBlockedChannel(String str) {
        try {
            if (str.toLowerCase().contains("adult")) return true;
            return str.contains("status=\"error\"") || str.contains("status=\"timeout\"") || str.contains("status=\"blocked\"");
        } catch (Exception e) {
        }

        return false;
    }
}
