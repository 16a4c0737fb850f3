// Stand-in for the AgentWeb web-view wrapper library (not served by a registry): the WebView's settings.
package com.just.agentweb;

import android.webkit.WebSettings;

public class AgentWebSettings {
    public final WebSettings webSettings;

    public AgentWebSettings(WebSettings settings) {
        this.webSettings = settings;
    }
}
