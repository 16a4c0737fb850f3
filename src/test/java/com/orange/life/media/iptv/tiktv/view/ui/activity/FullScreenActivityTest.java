/*
 * Tests FullScreenActivity, which plays the channel held in CurrentSelection. open() points the
 * selection at a route on a fresh local server, with the status that route will answer. Control
 * and playback state are read straight from the activity's fields. A 200 answer leads to playback;
 * a 404 leads to the failure tip and a saved entry for the failed address. Each test gets its own
 * server, stopped in tearDown.
 */
package com.orange.life.media.iptv.tiktv.view.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.orange.life.media.iptv.tiktv.R;
import com.orange.life.media.iptv.tiktv.TestSupport;
import com.orange.life.media.iptv.tiktv.model.db.UnavailableM3u8;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.util.CurrentSelection;

/** Job 6: the full-screen player of the selected channel. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenActivityTest {
    TestSupport.Server server;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        server = new TestSupport.Server();
    }

    @After
    public void tearDown() {
        server.close();
    }

    FullScreenActivity open(int status) {
        // The selected name holds the full stream address, and the selected group is what the
        // title shows (checked as "News" below).
        CurrentSelection.selectedName = server.route("/live.m3u8", status, "#EXTM3U");
        CurrentSelection.selectedGroup = "News";
        // No intent is passed: the activity reads everything from CurrentSelection, so that must
        // be set first.
        return Robolectric.buildActivity(FullScreenActivity.class).setup().get();
    }

    @Test
    public void playsSelectedChannelWithControls() {
        FullScreenActivity a = open(200);
        assertEquals("News", ((TextView) a.findViewById(R.id.tv_full_title)).getText().toString());
        // Playback has started when shouldResume is set and the loading group is hidden.
        TestSupport.waitFor(() -> a.shouldResume && !a.loadingGroup.isShown());
        // The controls hide on the timer; the first tap only shows them, the next ones pause and play.
        TestSupport.waitFor(() -> !a.topLayout.isShown());
        a.surfaceView.performClick();
        assertTrue(a.topLayout.isShown());
        assertTrue(a.shouldResume);
        a.surfaceView.performClick();
        assertFalse(a.shouldResume);
        assertTrue(a.playStatusView.isShown());
        a.surfaceView.performClick();
        assertTrue(a.shouldResume);
        assertFalse(a.playStatusView.isShown());

        a.findViewById(R.id.btn_full_cast).performClick();
        // The cast button opens the system cast settings through an action intent.
        assertEquals("android.settings.CAST_SETTINGS", shadowOf(a).getNextStartedActivity().getAction());
        a.findViewById(R.id.btn_full_share).performClick();
        // The share button starts a chooser, so the shared intent is nested in EXTRA_INTENT.
        Intent shared = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains(" News "));
        a.findViewById(R.id.btn_full_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void failureShowsTipAndTapRetries() {
        // The 404 answer on the stream address makes the player report an error instead of
        // preparing.
        FullScreenActivity a = open(404);
        TestSupport.waitFor(() -> a.failTipText.isShown());
        assertFalse(a.loadingGroup.isShown());
        // The failed address is stored through LitePal in the UnavailableM3u8 table.
        assertEquals(CurrentSelection.selectedName, LitePal.findAll(UnavailableM3u8.class).get(0).getM3u8());

        // Once the controls are up (tap after the timer hid them), a tap retries.
        server.route("/live.m3u8", 200, "#EXTM3U");
        TestSupport.waitFor(() -> !a.topLayout.isShown());
        a.surfaceView.performClick();
        // The first tap only brings the controls back and leaves the failure tip on screen.
        assertTrue(a.failTipText.isShown());
        a.surfaceView.performClick();
        assertFalse(a.failTipText.isShown());
        TestSupport.waitFor(() -> a.shouldResume && !a.loadingGroup.isShown());
    }
}
