/*
 * Tests the page of MainActivity that lists countries and their channels. setUp starts a server,
 * adds France as the only country, and adds one US and one FR channel whose streams are routed.
 * openPage builds MainActivity, taps the toggle item, waits for the fragment tagged "f1", and
 * waits until its channel list has rows. The tests check the empty-source entry, switching
 * country, the full-screen launch with its ad counter and selection state, and the rebuild after a
 * PlaylistLoadedEvent. tearDown closes the server and clears the static lastUsedM3uUri that one
 * test sets.
 */
package app.tv.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orange.life.media.iptv.tiktv.BaseApplication;
import com.orange.life.media.iptv.tiktv.R;
import com.orange.life.media.iptv.tiktv.TestSupport;
import com.orange.life.media.iptv.tiktv.view.ui.activity.FullScreenActivity;
import com.orange.life.media.iptv.tiktv.view.ui.activity.MainActivity;
import com.orange.life.media.iptv.tiktv.view.ui.activity.ResetActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.ads.AdCounters;
import app.core.model.Country;
import app.core.model.extra.PlaylistLoadedEvent;
import app.core.util.CurrentSelection;
import app.tv.player.IptvInfo;

/** Job 7: the channels-by-country page (MainActivity page 1). */
@RunWith(RobolectricTestRunner.class)
public class ToggleFragmentTest {
    private TestSupport.Server server;
    private MainActivity main;
    private ToggleFragment page;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        server = new TestSupport.Server();
        // No country is added for US; Us One still appears under the first row, Local.
        BaseApplication.countries.add(new Country("France", "FR"));
        channel("US", "Us One");
        channel("FR", "Fr One");
    }

    @After
    public void tearDown() {
        server.close();
        BaseApplication.lastUsedM3uUri = "";
    }

    private IptvInfo channel(String country, String title) {
        IptvInfo info = new IptvInfo();
        info.country = country;
        info.title = title;
        // Spaces become underscores to form the path, e.g. "Fr One" gives /Fr_One.m3u8, which the
        // first test compares with selectedName.
        info.videoUrl = server.route("/" + title.replace(' ', '_') + ".m3u8", 200, "#EXTM3U");
        BaseApplication.channels.add(info);
        return info;
    }

    /** Opens the main screen and taps the bottom navigation's second item, as a user does. */
    private void openPage() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_toggle).performClick();
        // The page fragment exists only after its navigation item is tapped.
        TestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("f1") != null);
        page = (ToggleFragment) main.getSupportFragmentManager().findFragmentByTag("f1");
        // Waiting for bound rows keeps getChildAt from returning null.
        TestSupport.waitFor(() -> page.channelView.getChildCount() > 0);
    }

    private static String text(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_item_name)).getText().toString();
    }

    @Test
    public void countryListsItsChannelsAndChannelOpensFullScreen() throws Exception {
        // Any non-empty address hides the empty-source entry; /list.m3u is never routed because
        // only the value matters here.
        BaseApplication.lastUsedM3uUri = server.url("/list.m3u");
        openPage();
        assertEquals(View.GONE, page.getView().findViewById(R.id.cl_toggle_m3u_empty).getVisibility());
        assertEquals("Local", text(page.countryView, 0));
        assertEquals("France", text(page.countryView, 1));
        assertEquals("Us One", text(page.channelView, 0));

        // Row 1 is France; after the click its list holds only Fr One.
        page.countryView.getChildAt(1).performClick();
        TestSupport.waitFor(() -> true);
        assertEquals(1, page.channelView.getChildCount());
        assertEquals("Fr One", text(page.channelView, 0));

        // Every tap opens full screen; the third takes the ad gate, whose counter stays put while no ad is ready.
        int[] counts = {1, 2, 2, 2};
        // Each loop consumes the started intent, so every tap must start its own
        // FullScreenActivity.
        for (int count : counts) {
            Thread.sleep(500); // taps past the row's 500 ms debounce
            page.channelView.getChildAt(0).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(FullScreenActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(count, AdCounters.spareCount);
        }
        // Going by the code, selectedGroup holds the channel title and selectedName the stream
        // address.
        assertEquals("Fr One", CurrentSelection.selectedGroup);
        assertEquals(server.url("/Fr_One.m3u8"), CurrentSelection.selectedName);
    }

    @Test
    public void emptySourceEntryOpensReset() {
        // No address is set in this test, so the empty-source entry is visible.
        openPage();
        View entry = page.getView().findViewById(R.id.cl_toggle_m3u_empty);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        assertEquals(ResetActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void playlistLoadedEventRebuildsBothListsBackToLocal() {
        openPage();
        // France is selected first, so the return to Local after the event can be seen.
        page.countryView.getChildAt(1).performClick();
        BaseApplication.countries.add(new Country("Germany", "DE"));
        channel("US", "Us Two");
        // After the event, both lists are rebuilt: three country rows (Local, France, Germany) and
        // the two US channels under Local.
        EventBus.getDefault().post(new PlaylistLoadedEvent());
        TestSupport.waitFor(() -> page.countryView.getChildCount() == 3 && page.channelView.getChildCount() == 2);
        assertEquals("Germany", text(page.countryView, 2));
        assertEquals("Us One", text(page.channelView, 0));
        assertEquals("Us Two", text(page.channelView, 1));
    }
}
