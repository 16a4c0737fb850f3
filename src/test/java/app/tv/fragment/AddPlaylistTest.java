/*
 * Drives the "Add M3U" page of ResetActivity under Robolectric. Each test builds the activity on
 * page 0 and takes the ResetFragment from the pager adapter's own fragment list, then types into
 * urlInput and clicks startButton. The tests check when the button is enabled, a playlist download
 * from a TestSupport.Server, the loading dialog's final progress, the saved last-used address, the
 * unavailable-stream table, and the toast shown for a bad link or a failed download. The copy and
 * search buttons are checked separately.
 */
package app.tv.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import com.orange.life.media.iptv.tiktv.BaseApplication;
import com.orange.life.media.iptv.tiktv.R;
import com.orange.life.media.iptv.tiktv.TestSupport;
import com.orange.life.media.iptv.tiktv.model.db.UnavailableM3u8;
import com.orange.life.media.iptv.tiktv.view.ui.activity.MainActivity;
import com.orange.life.media.iptv.tiktv.view.ui.activity.ResetActivity;
import com.orange.life.media.iptv.tiktv.view.ui.activity.WebsiteActivity;

import app.iptv.playlist.loader.M3uLoadingDialog;
import app.tv.category.ChannelPagerAdapter;
import app.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 2: the "Add M3U" tab of ResetActivity. */
@RunWith(RobolectricTestRunner.class)
public class AddPlaylistTest {
    ResetActivity activity;
    ResetFragment page;

    @Before
    public void setUp() {
        TestSupport.reset();
        // defaultTab is static, so it is set before the activity is built to make sure the pager
        // starts on this page.
        ResetActivity.defaultTab = 0;
        activity = Robolectric.buildActivity(ResetActivity.class).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.vp2_reset);
        // Reading the adapter's list gives the same fragment instance the pager shows, without
        // needing a fragment-manager tag.
        page = (ResetFragment) ((ChannelPagerAdapter) pager.getAdapter()).fragments.get(0);
        // urlInput stays null until the page's views are bound; waiting here keeps later calls
        // from hitting null fields.
        TestSupport.waitFor(() -> page.urlInput != null);
    }

    @Test
    public void startSavesDownloadsChecksAndOpensMainScreen() throws Exception {
        assertTrue(page.startButton.isEnabled());
        // The three values lack a scheme, end in .m3u8, or use ftp; each must leave the button
        // disabled right after setText, with no click needed.
        for (String wrong : new String[]{"127.0.0.1/a.m3u", "http://127.0.0.1/a.m3u8", "ftp://127.0.0.1/a.m3u"}) {
            page.urlInput.setText(wrong);
            assertFalse(wrong, page.startButton.isEnabled());
        }
        try (TestSupport.Server server = new TestSupport.Server()) {
            // gone is only built with url and never routed, so the server has no content for it.
            String gone = server.url("/b.m3u8");
            // Only /a.m3u8 is routed with content; the Beta and Gamma stream addresses are built
            // with url alone.
            String address = server.route("/list.m3u", 200, "#EXTM3U\n"
                    + "#EXTINF:-1 tvg-id=\"a.us\" tvg-logo=\"\",Alpha\n" + server.route("/a.m3u8", 200, "#EXTM3U") + "\n"
                    + "#EXTINF:-1 tvg-id=\"b.us\" tvg-logo=\"\",Beta\n" + gone + "\n"
                    + "#EXTINF:-1 tvg-id=\"c.fr\" tvg-logo=\"\",Gamma\n" + server.url("/c.m3u8") + "\n");
            page.urlInput.setText(address);
            assertTrue(page.startButton.isEnabled());
            page.startButton.performClick();
            // Idling lets the click's posted UI work run, so the dialog's static instance is taken
            // while it exists; expectToast in MeFragmentTest shows it becomes null once loading
            // ends.
            shadowOf(Looper.getMainLooper()).idle();
            M3uLoadingDialog dialog = M3uLoadingDialog.instance;
            // The download and checks finish outside a single idle, so waitFor polls until an
            // activity start is recorded.
            TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            shadowOf(Looper.getMainLooper()).idle();
            // peek only looked at the recorded intent; getNextStartedActivity consumes it.
            assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertEquals("2/2", dialog.progressText.getText().toString());
            assertEquals(address, AppUtils.getPreference(activity, "last_used_m3u_uri", ""));
            assertEquals(address, BaseApplication.lastUsedM3uUri);
            // The first stored unavailable entry must be Beta's unrouted address.
            assertEquals(gone, LitePal.findAll(UnavailableM3u8.class).get(0).getM3u8());
            assertEquals(2, BaseApplication.channels.size());
            // France is expected first although the US entries come first in the playlist.
            assertEquals("[Country{name='France', code='FR'}, Country{name='United States', code='US'}]",
                    BaseApplication.countries.toString());
        }
    }

    @Test
    public void badLinkOrFailedDownloadShowsItsToast() throws Exception {
        // An unknown scheme is rejected on click with the wrong_link toast.
        page.urlInput.setText("httpx://127.0.0.1/list.m3u");
        page.startButton.performClick();
        TestSupport.waitFor(() -> ShadowToast.showedToast(activity.getString(R.string.wrong_link)));
        try (TestSupport.Server server = new TestSupport.Server()) {
            // Closing the server before any request makes the download fail, reaching the
            // download_error toast.
            server.close();
            page.urlInput.setText(server.url("/list.m3u"));
            page.startButton.performClick();
            TestSupport.waitFor(() -> ShadowToast.showedToast(activity.getString(R.string.download_error)));
            // No screen is opened after a failed download.
            assertEquals(null, shadowOf(activity).peekNextStartedActivity());
        }
    }

    @Test
    public void copyAndGithubButtons() {
        page.copyButton.performClick();
        // "clipboard" is the value of Context.CLIPBOARD_SERVICE.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService("clipboard");
        assertEquals("https://iptv-org.github.io/iptv/index.m3u", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The search button opens WebsiteActivity with the address in its "link" extra.
        page.searchButton.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebsiteActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://github.com/iptv-org/iptv", web.getStringExtra("link"));
    }
}
