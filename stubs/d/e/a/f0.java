// Stand-in for the web-view wrapper's d.e.a.f0 (not served by a registry): holds the WebView.
package d.e.a;

import android.webkit.WebView;

public class f0 {
    public final WebView l;

    public f0(WebView webView) {
        this.l = webView;
    }
}
