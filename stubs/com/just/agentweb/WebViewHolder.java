// Stand-in for the AgentWeb web-view wrapper library (not served by a registry): holds the WebView.
package com.just.agentweb;

import android.webkit.WebView;

public class WebViewHolder {
    public final WebView webView;

    public WebViewHolder(WebView webView) {
        this.webView = webView;
    }
}
