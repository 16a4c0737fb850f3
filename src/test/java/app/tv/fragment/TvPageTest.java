/*
 * Tests the TV page of MainActivity, with its Local and World tabs of channel players. setUp sets
 * lastUsedM3uUri to a server address so the page treats a source as present, and tearDown closes
 * the server. The static helpers channel, openTv, player and texts are also used by TvPlayerTest.
 * The tests cover restoring the last played channel on Local, listing other countries on World,
 * falling back to World with a tip dialog, the empty-source entry, and the cast and promo buttons.
 */
package app.tv.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.orange.life.media.iptv.tiktv.BaseApplication;
import com.orange.life.media.iptv.tiktv.R;
import com.orange.life.media.iptv.tiktv.TestSupport;
import com.orange.life.media.iptv.tiktv.view.ui.activity.MainActivity;
import com.orange.life.media.iptv.tiktv.view.ui.activity.ResetActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.core.model.Country;
import app.tv.player.IptvInfo;
import app.tv.player.TvPlayerFragment;
import app.util.AppUtils;

/** Job 4: the TV page (MainActivity page 0) with its Local and World pagers of channel players. */
@RunWith(RobolectricTestRunner.class)
public class TvPageTest {
    TestSupport.Server server;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        server = new TestSupport.Server();
        // Any non-empty address hides the empty-source entry; /list.m3u is never routed.
        BaseApplication.lastUsedM3uUri = server.url("/list.m3u");
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** Adds a channel as a parsed playlist does; the server plays /title if playable, else answers 404. */
    public static IptvInfo channel(TestSupport.Server server, String title, String country, boolean playable) {
        IptvInfo info = new IptvInfo();
        info.title = title;
        info.country = country;
        // An unplayable channel's address is built with url alone, so no content is routed for it.
        info.videoUrl = playable ? server.route("/" + title, 200, "#EXTM3U") : server.url("/" + title);
        BaseApplication.channels.add(info);
        return info;
    }

    /** Starts the main screen and returns its TV page once laid out. */
    public static TvFragment openTv() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> true);
        // "f0" is the first page of the main pager, the TV page.
        return (TvFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
    }

    /** The player of the channel on page "f0" (Local) or "f1" (World). */
    public static TvPlayerFragment player(TvFragment tv, String page, String title) {
        // Player fragments are children of the page fragment and are tagged with the channel
        // title, so lookups rely on titles being distinct on a page.
        return (TvPlayerFragment) tv.getChildFragmentManager().findFragmentByTag(page).getChildFragmentManager().findFragmentByTag(title);
    }

    /** All texts shown in the view tree. */
    public static String texts(View v) {
        // Each TextView adds its text and "|", and children are visited depth first; a group
        // holding "A" then "B" gives "A|B|".
        String out = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out += texts(((ViewGroup) v).getChildAt(i));
        return out;
    }

    @Test
    public void localRestoresLastPlayedAndWorldListsOthers() {
        channel(server, "us1", "US", true);
        IptvInfo us2 = channel(server, "us2", "US", true);
        channel(server, "fr1", "FR", true);
        BaseApplication.countries.add(new Country("France", "FR"));
        // The saved address makes Local open on us2 instead of us1.
        AppUtils.savePreference(RuntimeEnvironment.getApplication(), "last_played_iptv_uri", us2.videoUrl);
        TvFragment tv = openTv();
        assertEquals("Local", tv.tabLayout.getTabAt(0).getText().toString());
        assertEquals("World", tv.tabLayout.getTabAt(1).getText().toString());
        assertEquals(View.GONE, tv.requireView().findViewById(R.id.cl_tv_m3u_empty).getVisibility());

        TvPlayerFragment shown = player(tv, "f0", "us2");
        assertEquals("us2", shown.channelNameText.getText().toString());
        // The page's fragment manager holds a single player, the one for the restored channel.
        assertEquals(1, shown.getParentFragmentManager().getFragments().size());
        assertEquals("fr1", player(tv, "f1", "fr1").channelNameText.getText().toString());
    }

    @Test
    public void noLocalChannelsFallsBackToWorldWithTip() {
        // The only channel is FR, so Local has none of its own and shows fr1 together with a tip
        // dialog.
        channel(server, "fr1", "FR", true);
        BaseApplication.countries.add(new Country("France", "FR"));
        TvFragment tv = openTv();
        assertEquals("fr1", player(tv, "f0", "fr1").channel.title);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        // The tip is found by searching every text in the dialog's view tree.
        assertTrue(texts(tip.getWindow().getDecorView()).contains(tv.getString(R.string.not_local_iptv_tip)));
    }

    @Test
    public void emptySourceEntryOpensReset() {
        // An empty address shows the entry and hides pushAdImage.
        BaseApplication.lastUsedM3uUri = "";
        TvFragment tv = openTv();
        View empty = tv.requireView().findViewById(R.id.cl_tv_m3u_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, tv.pushAdImage.getVisibility());
        empty.performClick();
        assertEquals(ResetActivity.class.getName(),
                shadowOf(tv.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void castAndUsPromoButtons() {
        TvFragment tv = openTv();
        tv.mirrorButton.performClick();
        // Idling runs the click's posted work, which shows a loading dialog; no activity has
        // started yet.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(texts(loading.getWindow().getDecorView()).contains("Loading"));
        assertNull(shadowOf(tv.requireActivity()).peekNextStartedActivity());
        // Advancing the clock one second closes the dialog and starts the cast settings screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(loading.isShowing());
        assertEquals("android.settings.CAST_SETTINGS", shadowOf(tv.requireActivity()).getNextStartedActivity().getAction());

        // With a source set, the promo image is visible.
        assertEquals(View.VISIBLE, tv.pushAdImage.getVisibility());
        tv.pushAdImage.performClick();
        assertEquals("market://details?id=com.orange.life.tool.remote.roku",
                shadowOf(tv.requireActivity()).getNextStartedActivity().getDataString());
    }
}
