// Stand-in for the AgentWeb web-view wrapper library that WebsiteActivity calls (not served by a registry): a WebView in a container.
package com.just.agentweb;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web view with an optional progress indicator above it, built from a Builder and placed into its
 * container by PreparedAgentWeb.prepare().
 */
public class AgentWeb {
    public final WebViewHolder webViewHolder;
    public final UrlLoader urlLoader;
    public final WebLifeCycle webLifeCycle;
    /** The indicator, when the builder asked for one. */
    public final IndicatorController indicatorController;
    public final AgentWebSettings settings;
    private final Builder builder;

    public AgentWeb(Builder builder, Object unused) {
        this.builder = builder;
        WebView webView = new WebView(builder.activity);
        webViewHolder = new WebViewHolder(webView);
        urlLoader = new UrlLoader(webView);
        webLifeCycle = new WebLifeCycle(webView);
        indicatorController = new IndicatorController(builder.useIndicator ? builder.indicator : null);
        settings = new AgentWebSettings(webView.getSettings());
        settings.webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(builder.webViewClient);
        // Page progress goes to the indicator, which hides once the page is complete.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                IndicatorView indicator = indicatorController.indicator;
                if (indicator == null) {
                    return;
                }
                if (progress >= 100) {
                    indicator.hide();
                } else {
                    if (indicator.getVisibility() != View.VISIBLE) {
                        indicator.show();
                    }
                    indicator.setProgress(progress);
                }
            }
        });
    }

    /** Puts the web view, then the indicator above it, into the container. */
    void attach() {
        builder.container.addView(webViewHolder.webView, builder.layoutParams);
        IndicatorView indicator = indicatorController.indicator;
        if (indicator != null) {
            builder.container.addView(indicator, indicator.indicatorLayoutParams());
        }
    }

    /** What the web view is built from. */
    public static class Builder {
        public final Activity activity;
        public ViewGroup container;
        /** The progress indicator, used when useIndicator is true. */
        public IndicatorView indicator;
        public boolean useIndicator;
        /** The web view's layout params in the container. */
        public ViewGroup.LayoutParams layoutParams;
        public WebViewClient webViewClient;
        /** 1: the web view goes into the container. */
        public int containerMode = 1;

        public Builder(Activity activity) {
            this.activity = activity;
        }
    }

    /** A built wrapper; prepare() places it, and prepared tells it is placed. */
    public static class PreparedAgentWeb {
        public final AgentWeb agentWeb;
        public boolean prepared;

        public PreparedAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public void prepare() {
            agentWeb.attach();
            prepared = true;
        }
    }
}
