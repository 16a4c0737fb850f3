// Stand-in for the AgentWeb web-view wrapper library (not served by a registry): loads URLs.
package com.just.agentweb;

import android.webkit.WebView;

public class UrlLoader {
    private final WebView webView;

    public UrlLoader(WebView webView) {
        this.webView = webView;
    }

    /** Loads url; null loads nothing. */
    public void loadUrl(String url) {
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
