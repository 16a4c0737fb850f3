// Stand-in for the AgentWeb web-view wrapper library (not served by a registry): the WebView, for its lifecycle.
package com.just.agentweb;

import android.webkit.WebView;

public class WebLifeCycle {
    public final WebView webView;

    public WebLifeCycle(WebView webView) {
        this.webView = webView;
    }
}
