// Stand-in for the web-view wrapper's d.e.a.o1 (not served by a registry): the WebViewClient that callers extend.
package d.e.a;

import android.webkit.WebViewClient;

public class o1 extends WebViewClient {
}
