// Stand-in for the web-view wrapper's d.e.a.a_2 (not served by a registry): the WebView's settings.
package d.e.a;

import android.webkit.WebSettings;

public class a_2 {
    public final WebSettings a;

    public a_2(WebSettings settings) {
        this.a = settings;
    }
}
