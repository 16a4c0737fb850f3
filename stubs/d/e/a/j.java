// Stand-in for the web-view wrapper's d.e.a.j (not served by a registry): dp to pixels.
package d.e.a;

import android.content.Context;

public class j {
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
