package com.orange.life.media.iptv.tiktv.view.ui.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orange.life.media.iptv.tiktv.BaseApplication;
import com.orange.life.media.iptv.tiktv.R;

import app.iptv.playlist.loader.TutorialDialog;
import app.tv.progress.WebProgressView;
import app.tv.support.system.statusbar.StatusBarHelper;

import d.e.a.a1;
import d.e.a.d_2;
import d.e.a.f0;
import d.e.a.g0;
import d.e.a.l;
import d.e.a.m0;
import d.e.a.o1;

import java.util.Objects;

public class WebsiteActivity extends BaseActivity {
    public View backButton;
    public View refreshButton;
    public View lastButton;
    public View nextButton;
    public View homeButton;
    public String title;
    public String url = "https://www.google.com/";

    public d_2 agentWeb;
    public FrameLayout webContainer;
    public boolean clearHistoryOnLoad = false;
    public final o1 webViewClient = new o1() {
        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);

            // The home button sets this flag before loading the start URL. Clearing the history
            // once that page is recorded leaves it as the only entry, so back and forward become
            // disabled. The flag is then reset so that later navigation keeps its history.
            if (clearHistoryOnLoad) {
                view.clearHistory();
                clearHistoryOnLoad = false;
            }

            // Button states are recomputed on every history change. Each button is clickable only
            // while it is selected. Home is enabled only when there is back or forward history to
            // leave.
            lastButton.setSelected(((f0) agentWeb.c).l.canGoBack());
            lastButton.setClickable(lastButton.isSelected());
            nextButton.setSelected(((f0) agentWeb.c).l.canGoForward());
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
        if (agentWeb != null && ((f0) agentWeb.c).l.canGoBack()) {
            ((f0) agentWeb.c).l.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (agentWeb != null) {
            ((a1) agentWeb.o).a(null);
            g0 webLifeCycle = (g0) agentWeb.p;
            WebView webView = webLifeCycle.a;
            if (webView != null) {
                // WebView timers are shared by every web view in the process. They are resumed
                // here so that any earlier pause does not outlive this screen.
                webView.resumeTimers();
            }
            webView = webLifeCycle.a;
            // Tear the web view down, only on the main thread
            if (webView != null && Looper.myLooper() == Looper.getMainLooper()) {
                // Swapping in a blank page before stopping ends the current page's scripts and
                // media before the view is destroyed.
                webView.loadUrl("about:blank");
                webView.stopLoading();
                if (webView.getHandler() != null) {
                    webView.getHandler().removeCallbacksAndMessages(null);
                }
                webView.removeAllViews();
                // The view is detached from its parent before destroy(), as destroy() expects.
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
                // ROM "v9" takes the MIUI route only below API 23. On 23 and above it falls
                // through to the Flyme and Android M attempts.
                boolean miuiRom = ("v9".equals(romVersion) && sdkInt < 23)
                        || "v5".equals(romVersion)
                        || "v6".equals(romVersion)
                        || "v7".equals(romVersion)
                        || "v8".equals(romVersion);
                if (miuiRom && StatusBarHelper.setMiuiLightMode(getWindow(), true)) {
                    StatusBarHelper.lightModeType = 1;
                } else if (StatusBarHelper.setFlymeLightMode(getWindow(), true)) {
                    StatusBarHelper.lightModeType = 2;
                } else if (sdkInt >= 23) {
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

        // The arrows stay inert until the first history update enables them.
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

            // Only "policy" is replaced by a localized string. Any other title is shown as given.
            webTitle.setText("policy".equals(title) ? getString(R.string.policy) : title);

            // A missing link keeps the default URL.
            if (url != null) {
                this.url = url;
            }

            if (this.url != null) {
                if (this.agentWeb == null) {
                    d_2.b_2 builder = new d_2.b_2(this);
                    builder.b = webContainer;
                    builder.e = new RelativeLayout.LayoutParams(-1, -1);
                    WebProgressView progressView = new WebProgressView(this);
                    builder.d = true;
                    builder.c = progressView;
                    builder.f = webViewClient;
                    if (builder.h == 1) {
                        Objects.requireNonNull(builder.b, "ViewGroup is null,Please check your parameters .");
                    }
                    d_2.c_2 preparedAgentWeb = new d_2.c_2(new d_2(builder, null));
                    // Prepare, and once more if the first pass did not finish
                    preparedAgentWeb.a();
                    if (!preparedAgentWeb.b) {
                        preparedAgentWeb.a();
                    }
                    d_2 createdAgentWeb = preparedAgentWeb.a;
                    ((a1) createdAgentWeb.o).a(this.url);
                    // The progress indicator is started only when there is a URL to load.
                    if (!TextUtils.isEmpty(this.url)) {
                        m0 indicatorController = createdAgentWeb.f;
                        if (indicatorController != null) {
                            l indicator = indicatorController.a;
                            if (indicator != null) {
                                indicator.a();
                            }
                        }
                    }
                    this.agentWeb = createdAgentWeb;
                    ((d.e.a.a_2) this.agentWeb.d_4).a.setDomStorageEnabled(true);
                }
                else {
                    ((f0) this.agentWeb.c).l.loadUrl(this.url);
                }
            }
        }

        // The tutorial appears only for the "Github" title, and only while no playlist has been
        // used. One static dialog instance is created once and reused.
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
        switch (v.getId()) {
            case R.id.iv_web_guide_next:
                if (agentWeb != null
                        && ((f0) agentWeb.c).l.canGoForward()) {
                    ((f0) agentWeb.c).l.goForward();
                }
                break;

            case R.id.iv_web_guide_last:
                if (agentWeb != null
                        && ((f0) agentWeb.c).l.canGoBack()) {
                    ((f0) agentWeb.c).l.goBack();
                }
                break;

            case R.id.iv_web_guide_refresh:
                if (agentWeb != null) {
                    ((f0) agentWeb.c).l.reload();
                }
                break;

            case R.id.aiv_web_back:
                finish();
                break;

            case R.id.iv_web_guide_home:
                if (agentWeb != null) {
                    // The flag must be set before the load, so that the next history callback, for
                    // the home page, clears the history.
                    clearHistoryOnLoad = true;
                    ((f0) agentWeb.c).l.loadUrl(url);
                }
                break;
        }
    }
}
