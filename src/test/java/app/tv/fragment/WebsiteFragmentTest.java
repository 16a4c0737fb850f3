/*
 * Checks the websites page of MainActivity. The test taps the websites item, waits for the
 * fragment tagged "f2", and waits until its list has more than one row. The first row is a
 * disabled category header and the second is a site. Repeated taps on the site each launch
 * WebsiteActivity with title and link extras, while AdCounters.websiteCount rises to 2 and then
 * stays there.
 */
package app.tv.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orange.life.media.iptv.tiktv.R;
import com.orange.life.media.iptv.tiktv.TestSupport;
import com.orange.life.media.iptv.tiktv.view.ui.activity.MainActivity;
import com.orange.life.media.iptv.tiktv.view.ui.activity.WebsiteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.ads.AdCounters;

/** Job 8: the websites page (MainActivity page 2). The site is only asked for, never loaded. */
@RunWith(RobolectricTestRunner.class)
public class WebsiteFragmentTest {
    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void siteListByCategoryOpensWebsiteActivity() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_website).performClick();
        TestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("f2") != null);
        View page = main.getSupportFragmentManager().findFragmentByTag("f2").getView();
        RecyclerView list = page.findViewById(R.id.vp2_rlv_website);
        // More than one row is needed so both the header and the first site are bound.
        TestSupport.waitFor(() -> list.getChildCount() > 1);
        View header = list.getChildAt(0);
        assertEquals("Live Video", ((TextView) header.findViewById(R.id.item_website_name)).getText().toString());
        // The header is disabled, which sets it apart from the clickable site rows.
        assertFalse(header.isEnabled());
        View site = list.getChildAt(1);
        assertEquals("Twitch", ((TextView) site.findViewById(R.id.item_website_name)).getText().toString());

        // Every tap opens the site; the third also takes the ad gate, whose counter stays put while no ad is ready.
        int[] counts = {1, 2, 2, 2};
        for (int count : counts) {
            Thread.sleep(500); // taps past the row's 500 ms debounce
            site.performClick();
            // Each loop consumes the intent, so every tap must start its own activity.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(WebsiteActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("Twitch", next.getStringExtra("title"));
            assertEquals("https://m.twitch.tv/", next.getStringExtra("link"));
            assertEquals(count, AdCounters.websiteCount);
        }
    }
}
