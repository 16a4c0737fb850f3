/*
 * Converts density-independent pixels to device pixels for a given context's screen.
 */
package app.common.util;

import android.content.Context;

public class DensityUtils {
    /**
     * dp in pixels on ctx's screen, rounded to the nearest pixel.
     */
    public static int dp2px(Context ctx, float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 10dp at density 2.75 is 27.5, plus 0.5
        // gives 28.
        return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }
}
