/*
 * Tests WebsiteActivity, which shows a page from the "link" extra with its title, a progress strip
 * and history buttons. open() builds the activity with a served page and keeps the WebView the
 * activity put first in its container. Since nothing is loaded, visit() adds a history entry to
 * the shadow WebView and then reports it to the activity's own client. The button states follow
 * canGoBack and canGoForward as they stand after each reported visit.
 */
package com.orange.life.media.iptv.tiktv.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.orange.life.media.iptv.tiktv.R;
import com.orange.life.media.iptv.tiktv.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import app.tv.progress.WebProgressView;

/**
 * Job 9: the web page. A WebView fetches nothing here, so the test plays the page events itself:
 * progress through the chrome client, each visited page through pushEntryToHistory and the
 * activity's doUpdateVisitedHistory, as a WebView reports a navigation.
 */
@RunWith(RobolectricTestRunner.class)
public class WebsiteActivityTest {
    private TestSupport.Server server;
    private WebsiteActivity activity;
    private WebView web;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        server = new TestSupport.Server();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** Opens the page as WebsiteClickListener does. */
    private WebsiteActivity open(String title, String path) {
        // These are the extras the activity reads, so a new page can be tested with only a title
        // and a link.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebsiteActivity.class);
        intent.putExtra("title", title);
        // Each page's body contains its own path, so different paths give different pages.
        intent.putExtra("link", server.route(path, 200, "<html><body>" + path + "</body></html>"));
        activity = Robolectric.buildActivity(WebsiteActivity.class, intent).setup().get();
        // The container holds the WebView as its first child and the progress strip as its second.
        web = (WebView) activity.webContainer.getChildAt(0);
        return activity;
    }

    private void visit(String url) {
        // Adding the entry to the shadow's history changes what canGoBack and canGoForward return.
        shadowOf(web).pushEntryToHistory(url);
        // The shadow does not call the client by itself, so the activity's doUpdateVisitedHistory
        // is called here, as a real navigation would.
        activity.webViewClient.doUpdateVisitedHistory(web, url, false);
    }

    @Test
    public void loadsLinkWithProgressStripAndTitle() {
        open("Local page", "/page.html");
        assertEquals(server.url("/page.html"), shadowOf(web).getLastLoadedUrl());
        assertEquals("Local page", ((TextView) activity.findViewById(R.id.text_web_title)).getText().toString());
        WebProgressView strip = (WebProgressView) activity.webContainer.getChildAt(1);
        assertEquals(View.VISIBLE, strip.getVisibility());
        // The strip starts at 10 before any progress event arrives.
        assertEquals(10, strip.progressBar.getProgress());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 60);
        assertEquals(60, strip.progressBar.getProgress());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        // At 100 the strip is hidden.
        assertEquals(View.GONE, strip.getVisibility());

        activity.findViewById(R.id.iv_web_guide_refresh).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        activity.findViewById(R.id.aiv_web_back).performClick();
        assertTrue(activity.isFinishing());

        open("policy", "/policy.html");
        // The title "policy" is replaced by the app's policy string.
        assertEquals(activity.getString(R.string.policy), ((TextView) activity.findViewById(R.id.text_web_title)).getText().toString());
    }

    @Test
    public void historyButtonsFollowBackAndForward() {
        open("Local page", "/a.html");
        View last = activity.findViewById(R.id.iv_web_guide_last);
        View next = activity.findViewById(R.id.iv_web_guide_next);
        View home = activity.findViewById(R.id.iv_web_guide_home);
        String a = server.url("/a.html");
        String b = server.route("/b.html", 200, "<html>b</html>");
        visit(a);
        // With one entry in the history there is nowhere to go, so every button is off.
        assertButtons(last, next, home, false, false);
        visit(b);
        assertButtons(last, next, home, true, false);

        last.performClick();
        // The back click only moves within the shadow's history, so the visit is reported here by
        // hand.
        activity.webViewClient.doUpdateVisitedHistory(web, a, false);
        assertEquals(a, web.getOriginalUrl());
        assertButtons(last, next, home, false, true);
        next.performClick();
        activity.webViewClient.doUpdateVisitedHistory(web, b, false);
        assertEquals(b, web.getOriginalUrl());
        assertButtons(last, next, home, true, false);

        // The back key walks the history first, then leaves the page.
        activity.onBackPressed();
        assertEquals(a, web.getOriginalUrl());
        assertFalse(activity.isFinishing());
        visit(b);
        home.performClick();
        // Home loads the first address again; the visit after it clears the history and resets
        // clearHistoryOnLoad.
        assertEquals(a, shadowOf(web).getLastLoadedUrl());
        visit(a);
        assertTrue(shadowOf(web).wasClearHistoryCalled());
        assertButtons(last, next, home, false, false);
        assertFalse(activity.clearHistoryOnLoad);
        activity.onBackPressed();
        // With no history left, the back key closes the page.
        assertTrue(activity.isFinishing());
    }

    /** Each arrow is selected and clickable exactly while the web view can go that way; home while either can. */
    private static void assertButtons(View last, View next, View home, boolean back, boolean forward) {
        assertEquals(back, last.isSelected());
        // Clickable follows selected, so a disabled arrow ignores taps.
        assertEquals(back, last.isClickable());
        assertEquals(forward, next.isSelected());
        assertEquals(forward, next.isClickable());
        assertEquals(back || forward, home.isSelected());
        assertEquals(back || forward, home.isClickable());
    }
}
