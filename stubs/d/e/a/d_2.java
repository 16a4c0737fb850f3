// Stand-in for the web-view wrapper that WebsiteActivity calls as d.e.a.* (not served by a registry): a WebView in a container.
package d.e.a;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web view with an optional progress indicator above it, built from b_2 and placed into its
 * container by c_2.a().
 */
public class d_2 {
    /** The web view's holder. */
    public final f0 c;
    /** Loads URLs. */
    public final a1 o;
    /** The web view, for its lifecycle. */
    public final g0 p;
    /** The indicator, when the builder asked for one. */
    public final m0 f;
    /** The web view's settings. */
    public final a_2 d_4;
    private final b_2 builder;

    public d_2(b_2 builder, Object unused) {
        this.builder = builder;
        WebView webView = new WebView(builder.a);
        c = new f0(webView);
        o = new a1(webView);
        p = new g0(webView);
        f = new m0(builder.d ? builder.c : null);
        d_4 = new a_2(webView.getSettings());
        d_4.a.setJavaScriptEnabled(true);
        webView.setWebViewClient(builder.f);
        // Page progress goes to the indicator, which hides once the page is complete.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                m indicator = f.a;
                if (indicator == null) {
                    return;
                }
                if (progress >= 100) {
                    indicator.c();
                } else {
                    if (indicator.getVisibility() != View.VISIBLE) {
                        indicator.a();
                    }
                    indicator.setProgress(progress);
                }
            }
        });
    }

    /** Puts the web view, then the indicator above it, into the container. */
    void attach() {
        builder.b.addView(c.l, builder.e);
        if (f.a != null) {
            builder.b.addView(f.a, f.a.b());
        }
    }

    /** What the web view is built from. */
    public static class b_2 {
        public final Activity a;
        /** The container. */
        public ViewGroup b;
        /** The progress indicator, used when d is true. */
        public m c;
        public boolean d;
        /** The web view's layout params in the container. */
        public ViewGroup.LayoutParams e;
        public WebViewClient f;
        /** 1: the web view goes into the container b. */
        public int h = 1;

        public b_2(Activity activity) {
            this.a = activity;
        }
    }

    /** A built wrapper; a() places it, and b tells it is placed. */
    public static class c_2 {
        public final d_2 a;
        public boolean b;

        public c_2(d_2 agentWeb) {
            this.a = agentWeb;
        }

        public void a() {
            a.attach();
            b = true;
        }
    }
}
