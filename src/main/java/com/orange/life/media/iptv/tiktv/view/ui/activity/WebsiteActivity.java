/*
 * Shows one web page in an embedded browser with close, refresh, back, forward and home buttons.
 * onCreate reads the "title" and "link" extras from the launching intent. It then builds an
 * AgentWeb view inside the layout container and loads the link, or the default URL when no link is
 * given. The shared WebViewClient updates the navigation buttons whenever history changes. The
 * home button sets a flag so that the next history update empties the back stack. onDestroy tears
 * the web view down before the activity finishes.
 */
package com.orange.life.media.iptv.tiktv.view.ui.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.Indicator;
import com.just.agentweb.IndicatorController;
import com.just.agentweb.WebLifeCycle;
import com.orange.life.media.iptv.tiktv.BaseApplication;
import com.orange.life.media.iptv.tiktv.R;

import app.iptv.playlist.loader.TutorialDialog;
import app.tv.progress.WebProgressView;
import app.tv.support.system.statusbar.StatusBarHelper;

import java.util.Objects;

public class WebsiteActivity extends BaseActivity {
    public View backButton;
    public View refreshButton;
    public View lastButton;
    public View nextButton;
    public View homeButton;
    public String title;
    /**
     * Default page, used when the intent has no "link" extra; the home button reloads whatever
     * this holds.
     */
    public String url = "https://www.google.com/";

    public AgentWeb agentWeb;
    public FrameLayout webContainer;
    /**
     * Set by the home button and consumed by the very next history update, so that after going
     * home the back and forward stacks start empty.
     */
    public boolean clearHistoryOnLoad = false;
    public final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);

            // The home page has already been added to history when this runs, so clearHistory
            // keeps it and drops the earlier entries. Resetting the flag keeps later navigation in
            // history.
            if (clearHistoryOnLoad) {
                view.clearHistory();
                clearHistoryOnLoad = false;
            }

            // Selected state doubles as the enabled state: back and forward are clickable only
            // when that direction exists, and home is clickable when either is. For example, after
            // one link click back becomes possible, so last and home turn on while next stays off.
            lastButton.setSelected(agentWeb.webViewHolder.webView.canGoBack());
            lastButton.setClickable(lastButton.isSelected());
            nextButton.setSelected(agentWeb.webViewHolder.webView.canGoForward());
            nextButton.setClickable(nextButton.isSelected());
            homeButton.setSelected(lastButton.isSelected() || nextButton.isSelected());
            homeButton.setClickable(homeButton.isSelected());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }
    };

    @Override
    public void onBackPressed() {
        // The back key walks the page history first and closes the activity only when there is
        // nothing left to go back to.
        if (agentWeb != null && agentWeb.webViewHolder.webView.canGoBack()) {
            agentWeb.webViewHolder.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (agentWeb != null) {
            agentWeb.urlLoader.loadUrl(null);
            WebLifeCycle webLifeCycle = agentWeb.webLifeCycle;
            WebView webView = webLifeCycle.webView;
            if (webView != null) {
                // WebView timers are shared by every web view in the process, so resuming them
                // here keeps other web views from staying paused after this one is gone.
                webView.resumeTimers();
            }
            webView = webLifeCycle.webView;
            // Tear the web view down, only on the main thread
            if (webView != null && Looper.myLooper() == Looper.getMainLooper()) {
                // Order of teardown: show a blank page, stop loading, drop pending handler
                // messages, detach from the parent, unhook both clients so no callbacks reach this
                // activity, and only then destroy.
                webView.loadUrl("about:blank");
                webView.stopLoading();
                if (webView.getHandler() != null) {
                    webView.getHandler().removeCallbacksAndMessages(null);
                }
                webView.removeAllViews();
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.setTag(null);
                webView.clearHistory();
                webView.destroy();
            }
        }

        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Switch the status bar to light mode, remembering which way worked
        if (!StatusBarHelper.isLightModeDisabled()) {
            // lightModeType caches which method worked before: 1 MIUI, 2 Flyme, 3 the standard API
            // from Android M. 0 means not yet probed, so the first launch probes and later
            // launches reuse the result.
            int lightModeType = StatusBarHelper.lightModeType;
            if (lightModeType == 1) {
                StatusBarHelper.setMiuiLightMode(getWindow(), true);
            } else if (lightModeType == 2) {
                StatusBarHelper.setFlymeLightMode(getWindow(), true);
            } else if (lightModeType == 3) {
                StatusBarHelper.setAndroidMLightMode(getWindow(), true);
            } else if (lightModeType == 0) {
                int sdkInt = Build.VERSION.SDK_INT;
                String romVersion = StatusBarHelper.romVersion;
                // The MIUI method is tried for ROM versions v5 to v8, and for v9 only below
                // Android M. For example, v9 on Android M falls through to Flyme and then the
                // standard API. If nothing works before Android M, the type stays 0 and probing
                // repeats on the next launch.
                boolean miuiRom = ("v9".equals(romVersion) && sdkInt < Build.VERSION_CODES.M)
                        || "v5".equals(romVersion)
                        || "v6".equals(romVersion)
                        || "v7".equals(romVersion)
                        || "v8".equals(romVersion);
                if (miuiRom && StatusBarHelper.setMiuiLightMode(getWindow(), true)) {
                    StatusBarHelper.lightModeType = 1;
                } else if (StatusBarHelper.setFlymeLightMode(getWindow(), true)) {
                    StatusBarHelper.lightModeType = 2;
                } else if (sdkInt >= Build.VERSION_CODES.M) {
                    StatusBarHelper.setAndroidMLightMode(getWindow(), true);
                    StatusBarHelper.lightModeType = 3;
                }
            }
        }

        setContentView(R.layout.activity_web);

        TextView webTitle = findViewById(R.id.text_web_title);
        webContainer = findViewById(R.id.fl_web);
        backButton = findViewById(R.id.aiv_web_back);
        refreshButton = findViewById(R.id.iv_web_guide_refresh);
        lastButton = findViewById(R.id.iv_web_guide_last);
        nextButton = findViewById(R.id.iv_web_guide_next);
        homeButton = findViewById(R.id.iv_web_guide_home);

        // Navigation buttons start disabled until the first history update sets their state.
        lastButton.setClickable(false);
        nextButton.setClickable(false);
        homeButton.setClickable(false);

        backButton.setOnClickListener(this::btnClicks);
        refreshButton.setOnClickListener(this::btnClicks);
        lastButton.setOnClickListener(this::btnClicks);
        nextButton.setOnClickListener(this::btnClicks);
        homeButton.setOnClickListener(this::btnClicks);

        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            String url = getIntent().getStringExtra("link");

            // A "policy" title is replaced by the localized policy string; any other title is
            // shown as given.
            webTitle.setText("policy".equals(title) ? getString(R.string.policy) : title);

            if (url != null) {
                this.url = url;
            }

            if (this.url != null) {
                if (this.agentWeb == null) {
                    AgentWeb.Builder builder = new AgentWeb.Builder(this);
                    builder.container = webContainer;
                    builder.layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    WebProgressView progressView = new WebProgressView(this);
                    builder.useIndicator = true;
                    builder.indicator = progressView;
                    builder.webViewClient = webViewClient;
                    // In container mode 1, fails fast with a message when the container was not
                    // found in the layout.
                    if (builder.containerMode == 1) {
                        Objects.requireNonNull(builder.container, "ViewGroup is null,Please check your parameters .");
                    }
                    AgentWeb.PreparedAgentWeb preparedAgentWeb = new AgentWeb.PreparedAgentWeb(new AgentWeb(builder, null));
                    // Prepare, and once more if the first pass did not finish
                    preparedAgentWeb.prepare();
                    if (!preparedAgentWeb.prepared) {
                        preparedAgentWeb.prepare();
                    }
                    AgentWeb createdAgentWeb = preparedAgentWeb.agentWeb;
                    createdAgentWeb.urlLoader.loadUrl(this.url);
                    // The progress indicator is shown at once for a non-empty URL, so it appears
                    // before the first progress update.
                    if (!TextUtils.isEmpty(this.url)) {
                        IndicatorController indicatorController = createdAgentWeb.indicatorController;
                        if (indicatorController != null) {
                            Indicator indicator = indicatorController.indicator;
                            if (indicator != null) {
                                indicator.show();
                            }
                        }
                    }
                    this.agentWeb = createdAgentWeb;
                    // WebView leaves DOM storage off by default, so pages that rely on
                    // localStorage need this.
                    this.agentWeb.settings.webSettings.setDomStorageEnabled(true);
                }
                else {
                    this.agentWeb.webViewHolder.webView.loadUrl(this.url);
                }
            }
        }

        // The tutorial dialog opens on the "Github" page only while no M3U playlist has been used.
        // One shared dialog instance is created lazily and reused each time.
        if ("Github".equals(this.title) && TextUtils.isEmpty(BaseApplication.lastUsedM3uUri)) {
            if (TutorialDialog.instance == null) {
                Bundle arguments = new Bundle();
                (TutorialDialog.instance = new TutorialDialog()).setArguments(arguments);
            }
            TutorialDialog.instance.show(getSupportFragmentManager(), TutorialDialog.tagName);
        }
    }

    /**
     * 按钮点击事件
     */
    public void btnClicks(View v) {
        // Dispatches on the clicked view's id. Every web action first checks agentWeb for null,
        // and back and forward check again whether that direction is still possible.
        switch (v.getId()) {
            case R.id.iv_web_guide_next:
                if (agentWeb != null
                        && agentWeb.webViewHolder.webView.canGoForward()) {
                    agentWeb.webViewHolder.webView.goForward();
                }
                break;

            case R.id.iv_web_guide_last:
                if (agentWeb != null
                        && agentWeb.webViewHolder.webView.canGoBack()) {
                    agentWeb.webViewHolder.webView.goBack();
                }
                break;

            case R.id.iv_web_guide_refresh:
                if (agentWeb != null) {
                    agentWeb.webViewHolder.webView.reload();
                }
                break;

            case R.id.aiv_web_back:
                finish();
                break;

            case R.id.iv_web_guide_home:
                if (agentWeb != null) {
                    // The flag is set before the load starts, so the history update caused by this
                    // load is the one that clears the stack.
                    clearHistoryOnLoad = true;
                    agentWeb.webViewHolder.webView.loadUrl(url);
                }
                break;
        }
    }
}
