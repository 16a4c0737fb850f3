/*
 * Checks the Me page of MainActivity and what its rows and switch do. Each test starts
 * MainActivity on page 0 and idles the main looper. tap selects the Me item before clicking a row,
 * so the row's view exists. The cases cover the world-random switch and the refresh flag it sets
 * on the World TvPageFragment, picking a country in SetLocalActivity, rows that open the policy
 * page, the store, the share chooser and ResetActivity, and the refresh row that reloads
 * lastUsedM3uUri and shows one toast per outcome. channel seeds BaseApplication.channels and
 * countries directly, as a parsed playlist would.
 */
package app.tv.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.orange.life.media.iptv.tiktv.BaseApplication;
import com.orange.life.media.iptv.tiktv.R;
import com.orange.life.media.iptv.tiktv.TestSupport;
import com.orange.life.media.iptv.tiktv.view.ui.activity.MainActivity;
import com.orange.life.media.iptv.tiktv.view.ui.activity.ResetActivity;
import com.orange.life.media.iptv.tiktv.view.ui.activity.SetLocalActivity;
import com.orange.life.media.iptv.tiktv.view.ui.activity.WebsiteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.core.model.Country;
import app.core.util.ChannelUtils;
import app.tv.player.IptvInfo;
import app.iptv.playlist.loader.M3uLoadingDialog;
import app.util.AppUtils;

/** Job 10: the Me page (MainActivity page 3) and its rows. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    MainActivity main;

    @Before
    public void setUp() {
        TestSupport.reset();
        // initialTab is static and set before building, so the TV page exists first; the world
        // test looks it up under tag "f0".
        MainActivity.initialTab = 0;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the work that setup posted before any fragment or view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the bottom item "me" and then the row or switch id. */
    void tap(int id) {
        // The row ids belong to the Me page, so it is selected first; idling after each click lets
        // the page switch and the click's posted work finish.
        main.findViewById(R.id.navigation_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void worldRandomSwitchIsSavedAndReshufflesTheWorldPageOnItsNextResume() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            // ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id, so "f0"
            // and "f1" are the first two pages of each pager.
            TvFragment tv = (TvFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
            TvPageFragment local = (TvPageFragment) tv.getChildFragmentManager().findFragmentByTag("f0");
            TvPageFragment world = (TvPageFragment) tv.getChildFragmentManager().findFragmentByTag("f1");
            // The World page is empty before any channel is added.
            assertEquals(0, world.pageAdapter.getItemCount());
            channel(server, "FR", "France");
            channel(server, "DE", "Germany");

            // The switch starts off, so one tap stores true and marks only the World page for a
            // rebuild.
            tap(R.id.switch_me_world_random);
            assertTrue((Boolean) AppUtils.getPreference(main, "tv_world_random", false));
            assertTrue(world.needsRefresh);
            assertFalse(local.needsRefresh);

            // Back on TV, selecting the World tab resumes that page; resuming clears the flag and
            // loads both channels.
            main.findViewById(R.id.navigation_tv).performClick();
            tv.tabLayout.getTabAt(1).select();
            TestSupport.waitFor(world::isResumed);
            assertFalse(world.needsRefresh);
            assertEquals(2, world.pageAdapter.getItemCount());

            // The second tap turns it off; the read defaults to true, so a false result proves the
            // value was stored.
            tap(R.id.switch_me_world_random);
            assertFalse((Boolean) AppUtils.getPreference(main, "tv_world_random", true));
        }
    }

    /** A loaded channel of that country, its stream served on 127.0.0.1. */
    static void channel(TestSupport.Server server, String code, String name) {
        IptvInfo info = new IptvInfo();
        info.title = name + " 24";
        info.country = code;
        // route returns the address it serves, so the channel's stream answers with a playlist
        // body.
        info.videoUrl = server.route("/" + code + ".m3u8", 200, "#EXTM3U");
        BaseApplication.channels.add(info);
        BaseApplication.countries.add(new Country(name, code));
    }

    @Test
    public void setLocalSavesThePickedCountryAndOpensTheMainScreen() throws Exception {
        // The server closes before the tap; the rest of the test uses only the channels and
        // countries held in memory.
        try (TestSupport.Server server = new TestSupport.Server()) {
            channel(server, "FR", "France");
            channel(server, "DE", "Germany");
        }
        tap(R.id.llc_me_set_local);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SetLocalActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric records a started intent but does not launch it, so the captured intent is
        // used to build SetLocalActivity by hand.
        SetLocalActivity setLocal = Robolectric.buildActivity(SetLocalActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = setLocal.findViewById(R.id.rlv_set_local);
        // One row for each added country; the second row is Germany, so clicking it stores DE.
        assertEquals(2, list.getChildCount());
        list.getChildAt(1).performClick();
        assertEquals("DE", ChannelUtils.getLocalCountryCode(setLocal));
        // Picking a country also opens MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(setLocal).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowsOpenPolicyStoreShareAndReset() {
        tap(R.id.llc_me_policy);
        Intent policy = shadowOf(main).getNextStartedActivity();
        assertEquals(WebsiteActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("policy", policy.getStringExtra("title"));

        // Robolectric resolves any intent, so the store link is started (no "No Google Play!").
        main.findViewById(R.id.llc_me_more).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("market://"));

        // The Me page is still shown from the first tap, so later rows are clicked directly
        // without tap.
        main.findViewById(R.id.llc_me_share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share goes through a chooser, and the real send intent is carried in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(main.getString(R.string.share_tip1) + " TV "));

        main.findViewById(R.id.llc_me_reset_source).performClick();
        assertEquals(ResetActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateSourceReloadsTheLastPlaylistAndToastsTheOutcome() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            String stream = server.route("/arte.m3u8", 200, "#EXTM3U");
            // A one-entry playlist; its tvg-id suffix .fr is expected to give the country France.
            BaseApplication.lastUsedM3uUri = server.route("/list.m3u", 200,
                    "#EXTM3U\n#EXTINF:-1 tvg-id=\"Arte.fr\" tvg-logo=\"\",Arte\n" + stream + "\n");
            tap(R.id.llc_me_refresh);
            expectToast(R.string.update_ok);
            assertEquals(stream, BaseApplication.channels.get(0).videoUrl);
            assertEquals("France", BaseApplication.countries.get(0).name);

            // A value that is not a link gives wrong_link.
            BaseApplication.lastUsedM3uUri = "not a link";
            main.findViewById(R.id.llc_me_refresh).performClick();
            expectToast(R.string.wrong_link);

            // With the server closed, the download fails and download_error is shown.
            server.close();
            BaseApplication.lastUsedM3uUri = server.url("/list.m3u");
            main.findViewById(R.id.llc_me_refresh).performClick();
            expectToast(R.string.download_error);
        }
    }

    /**
     * The wait ends only when the latest toast matches and the loading dialog's instance is
     * cleared, so the next refresh never starts while a load is still shown.
     */
    void expectToast(int text) {
        TestSupport.waitFor(() -> main.getString(text).equals(ShadowToast.getTextOfLatestToast())
                && M3uLoadingDialog.instance == null);
    }
}
