/*
 * Tests TvPlayerFragment on the TV page, built through the TvPageTest helpers. The cases cover
 * playback controls and mute shared with the next channel, the error path that stores a failed
 * stream in UnavailableM3u8 and moves last_played_iptv_uri back to an earlier playable channel,
 * retrying from the failure tip, and the spareCount counter shared by the full-screen button and
 * ToggleFragment rows. lastPlayed and unavailable read the preference and the table. fail calls
 * PlayerErrorListener directly with a chosen ErrorCode, so no real network failure is needed.
 */
package app.tv.player;

import static app.tv.fragment.TvPageTest.channel;
import static app.tv.fragment.TvPageTest.openTv;
import static app.tv.fragment.TvPageTest.player;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.orange.life.media.iptv.tiktv.BaseApplication;
import com.orange.life.media.iptv.tiktv.R;
import com.orange.life.media.iptv.tiktv.TestSupport;
import com.orange.life.media.iptv.tiktv.model.db.UnavailableM3u8;
import com.orange.life.media.iptv.tiktv.view.ui.activity.FullScreenActivity;
import com.orange.life.media.iptv.tiktv.view.ui.activity.MainActivity;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.core.ads.AdCounters;
import app.tv.fragment.ToggleFragment;
import app.tv.fragment.TvFragment;
import app.tv.fragment.TvPageFragment;
import app.util.AppUtils;

/** Job 5: the channel player of the TV page, its error path and its full-screen ad gate. */
@RunWith(RobolectricTestRunner.class)
public class TvPlayerTest {
    TestSupport.Server server;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        server = new TestSupport.Server();
        // A non-empty source address makes the TV page show channels instead of its empty entry.
        BaseApplication.lastUsedM3uUri = server.url("/list.m3u");
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * The "" default lets a cleared or missing preference compare equal to "".
     */
    static Object lastPlayed() {
        return AppUtils.getPreference(RuntimeEnvironment.getApplication(), "last_played_iptv_uri", "");
    }

    static List<String> unavailable() {
        // Assertions compare this list in the order the entries were recorded.
        return LitePal.findAll(UnavailableM3u8.class).stream().map(UnavailableM3u8::getM3u8).collect(Collectors.toList());
    }

    static void fail(TvPlayerFragment p, IptvInfo channel, ErrorCode code) {
        // The fragment's channel is set to the one whose address goes to the listener, so both
        // describe the same channel.
        p.channel = channel;
        new PlayerErrorListener(p, channel.videoUrl).onError(new ErrorInfo(code));
    }

    @Test
    public void playsChannelWithControlsAndSharedMute() {
        IptvInfo one = channel(server, "one", "US", true);
        channel(server, "two", "US", true);
        TvFragment tv = openTv();
        TvPlayerFragment p = player(tv, "f0", "one");
        assertEquals("one", p.channelNameText.getText().toString());
        // The poster hides once playback starts, and the loading bar must be gone too.
        TestSupport.waitFor(() -> p.posterImage.getVisibility() == View.GONE);
        assertEquals(View.GONE, p.loadingBar.getVisibility());
        // Playing a channel stores its address as last played.
        assertEquals(one.videoUrl, lastPlayed());

        // Tapping the surface pauses, which clears shouldResume and shows the status icon; tapping
        // the icon resumes.
        p.surfaceView.performClick();
        assertFalse(p.shouldResume);
        assertEquals(View.VISIBLE, p.playStatusIcon.getVisibility());
        p.playStatusIcon.performClick();
        assertTrue(p.shouldResume);
        assertEquals(View.GONE, p.playStatusIcon.getVisibility());

        ShadowActivity main = shadowOf(tv.requireActivity());
        p.shareButton.performClick();
        // Sharing goes through a chooser, and its text holds the channel title between spaces.
        Intent shared = main.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains(" one "));
        p.fullScreenButton.performClick();
        assertEquals(FullScreenActivity.class.getName(), main.getNextStartedActivity().getComponent().getClassName());

        // Muting here mutes the next channel's player too.
        p.audioSwitchButton.performClick();
        assertTrue(p.player.isMute());
        ((TvPageFragment) p.getParentFragment()).pageRecyclerView.getRecyclerView().smoothScrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TvPlayerFragment next = player(tv, "f0", "two");
        // Mute carries over to the next channel in both the player and the button's selected
        // state.
        assertTrue(next.player.isMute() && next.audioSwitchButton.isSelected());
    }

    @Test
    public void failedChannelIsRecordedAndLastPlayedMovesBack() {
        IptvInfo ok = channel(server, "ok", "US", true);
        // gone is unplayable and saved as last played, so Local opens on it and its failed load
        // runs the error path.
        AppUtils.savePreference(RuntimeEnvironment.getApplication(), "last_played_iptv_uri", channel(server, "gone", "US", false).videoUrl);
        TvPlayerFragment p = player(openTv(), "f0", "gone");
        TestSupport.waitFor(() -> p.failTipText.isShown());
        // The failed address is recorded, and last played moves back to ok, the earlier playable
        // channel.
        assertEquals(List.of(server.url("/gone")), unavailable());
        assertEquals(ok.videoUrl, lastPlayed());
    }

    @Test
    public void tapOnFailureTipRetriesAndPlays() {
        // one starts unplayable; routing it afterwards lets the retry succeed.
        channel(server, "one", "US", false);
        TvPlayerFragment p = player(openTv(), "f0", "one");
        TestSupport.waitFor(() -> p.failTipText.isShown());
        Object failed = p.player;
        server.route("/one", 200, "#EXTM3U");
        p.surfaceView.performClick();
        TestSupport.waitFor(() -> p.posterImage.getVisibility() == View.GONE);
        // A retry builds a new player object instead of reusing the failed one.
        assertNotSame(failed, p.player);
        assertFalse(p.failTipText.isShown());
        // Playing again, so the next tap pauses.
        assertTrue(p.shouldResume);
        p.surfaceView.performClick();
        assertEquals(View.VISIBLE, p.playStatusIcon.getVisibility());
    }

    /** The error listener's rule, case by case on a local player. */
    @Test
    public void errorFallsBackToNearestEarlierPlayableChannel() {
        IptvInfo a = channel(server, "a", "US", true);
        IptvInfo b = channel(server, "b", "US", false);
        IptvInfo c = channel(server, "c", "US", false);
        IptvInfo d = channel(server, "d", "US", false);
        TvPlayerFragment p = player(openTv(), "f0", "a");
        TestSupport.waitFor(() -> p.posterImage.getVisibility() == View.GONE);

        // c plays and fails; the unavailable b before it is skipped.
        AppUtils.savePreference(p.requireContext(), "last_played_iptv_uri", c.videoUrl);
        // b is marked unavailable in memory only, so the fallback from c passes over it to a.
        BaseApplication.unavailableUrls.add(b.videoUrl);
        // A 404 is one of the codes that is recorded.
        fail(p, c, ErrorCode.ERROR_NETWORK_HTTP_404);
        assertEquals(a.videoUrl, lastPlayed());
        assertEquals(List.of(c.videoUrl), unavailable());

        // An error code not in the list records nothing.
        fail(p, d, ErrorCode.ERROR_NETWORK_COULD_NOT_CONNECT);
        assertEquals(a.videoUrl, lastPlayed());
        assertEquals(List.of(c.videoUrl), unavailable());

        // No earlier channel: recorded, the stored address is cleared.
        fail(p, a, ErrorCode.ERROR_LOADING_TIMEOUT);
        assertEquals("", lastPlayed());
        // Entries stay in the order they were recorded: c, then a.
        assertEquals(List.of(c.videoUrl, a.videoUrl), unavailable());
    }

    /** The player's full-screen button and the country list's rows advance one counter. */
    @Test
    public void fullScreenClicksShareOneAdGateCounter() throws Exception {
        channel(server, "one", "US", true);
        TvFragment tv = openTv();
        TvPlayerFragment p = player(tv, "f0", "one");
        MainActivity main = (MainActivity) tv.requireActivity();
        main.findViewById(R.id.navigation_toggle).performClick();
        TestSupport.waitFor(() -> true);
        // The first row of the country page's channel list; both kinds of click start
        // FullScreenActivity.
        View row = ((ToggleFragment) main.getSupportFragmentManager().findFragmentByTag("f1")).channelView.getChildAt(0);

        // Ad slots: third click on the first start, first click later; with no ad ready the count stays.
        View[] clicks = {p.fullScreenButton, row, p.fullScreenButton, row, p.fullScreenButton};
        // Expected counts: 1 and 2, then 2 again on the third click; once coolStartCount is 2 the
        // fourth click raises it to 3 and the fifth leaves it at 3.
        int[] counts = {1, 2, 2, 3, 3};
        for (int i = 0; i < clicks.length; i++) {
            if (i == 3) {
                // coolStartCount is static; setting it to 2 switches the gate to its rule for a
                // later app start.
                BaseApplication.coolStartCount = 2;
                Thread.sleep(500); // the row's second tap, past its 500 ms debounce
            }
            clicks[i].performClick();
            assertEquals(counts[i], AdCounters.spareCount);
            assertEquals(FullScreenActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
