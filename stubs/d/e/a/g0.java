// Stand-in for the web-view wrapper's d.e.a.g0 (not served by a registry): the WebView, for its lifecycle.
package d.e.a;

import android.webkit.WebView;

public class g0 {
    public final WebView a;

    public g0(WebView webView) {
        this.a = webView;
    }
}
