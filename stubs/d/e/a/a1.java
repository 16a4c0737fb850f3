// Stand-in for the web-view wrapper's d.e.a.a1 (not served by a registry): loads URLs.
package d.e.a;

import android.webkit.WebView;

public class a1 {
    private final WebView webView;

    public a1(WebView webView) {
        this.webView = webView;
    }

    /** Loads url; null loads nothing. */
    public void a(String url) {
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
