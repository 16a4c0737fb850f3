/*
 * Tests playlist loading against a local HTTP server from TestSupport and an address where nothing
 * listens. The first test writes two playlist files whose entries cover the filtering rules, runs
 * PlaylistLoader on a dialog that is showing, and checks the kept channels, the derived country
 * list and the progress of the reachability check. The other tests check the natural order of
 * IptvInfo and that UrlChecker with CheckResultHandler records every non-200 outcome as
 * unavailable.
 */
package app.iptv.playlist.loader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.orange.life.media.iptv.tiktv.BaseApplication;
import com.orange.life.media.iptv.tiktv.TestSupport;
import com.orange.life.media.iptv.tiktv.model.db.UnavailableM3u8;
import com.orange.life.media.iptv.tiktv.view.ui.activity.ResetActivity;

import app.core.util.ChannelUtils;
import app.tv.player.IptvInfo;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** The rules of loading a playlist: parsing, the country list, the reachability check. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistRulesTest {
    /**
     * Port 1 on loopback, where nothing is expected to listen, so any address built on it is
     * unreachable.
     */
    static final String DEAD = "http://127.0.0.1:1/";

    @Before
    public void setUp() {
        // Runs before each test, because the results are read from static fields and database rows
        // that can outlive a single test.
        TestSupport.reset();
    }

    static String channel(String info, String url) {
        // Builds one entry: an EXTINF line with duration -1, then the address on the next line.
        return "#EXTINF:-1 " + info + "\n" + url + "\n";
    }

    @Test
    public void parsesFilesIntoChannelsAndCountries() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            File dir = new File(ChannelUtils.m3uDirectory);
            dir.mkdirs();
            // Of the twelve entries in a.m3u, only News US, Zed and the CJK-titled one are
            // expected to survive. Each of the others carries one distinguishing trait: a
            // duplicate title, an error status, ADULT in the title or the address, an option line
            // before the address, an mp4 address, an empty id, a long title, or an address already
            // recorded as unavailable.
            Files.write(new File(dir, "a.m3u").toPath(), ("#EXTM3U\n"
                    + channel("tvg-id=\"n.us\" tvg-logo=\"http://l/n.png\",News", server.route("/n.m3u8", 200, "#EXTM3U"))
                    + channel("tvg-id=\"n.de\",News", DEAD + "dup.m3u8")
                    + channel("tvg-id=\"e.de\" status=\"error\",Err", DEAD + "e.m3u8")
                    + channel("tvg-id=\"x.de\",Adult TV", DEAD + "x.m3u8")
                    + channel("tvg-id=\"a.de\",Fine", DEAD + "ADULT/a.m3u8")
                    + channel("tvg-id=\"g.de\",Gap", "#EXTVLCOPT:x\n" + DEAD + "gap.m3u8")
                    + channel("tvg-id=\"m.de\",Mp4", DEAD + "m.mp4")
                    + channel("tvg-id=\"\",NoCountry", DEAD + "nc.m3u8")
                    + channel("tvg-id=\"\",中文台", DEAD + "zh.m3u8")
                    + channel("tvg-id=\"l.cn\",A channel name longer than twenty", DEAD + "long.m3u8")
                    + channel("tvg-id=\"u.de\",Gone", DEAD + "gone.m3u8")
                    + channel("tvg-id=\"z.xx\",Zed", DEAD + "z.m3u8")).getBytes("UTF-8"));
            Files.write(new File(dir, "b.m3u").toPath(), channel("tvg-id=\"n.fr\",News", DEAD + "fr.m3u8").getBytes());
            // Records gone.m3u8 as unavailable before loading; the row count is checked again at
            // the end.
            new UnavailableM3u8(DEAD + "gone.m3u8").save();
            // setup drives the host through its lifecycle, so it has a fragment manager the dialog
            // can be shown in.
            ResetActivity host = Robolectric.buildActivity(ResetActivity.class).setup().get();
            M3uLoadingDialog dialog = M3uLoadingDialog.newInstance("", null, false);
            dialog.show(host.getSupportFragmentManager(), M3uLoadingDialog.tagName);
            // Idling the main looper lets the dialog's transaction and views finish before the
            // loader touches them.
            shadowOf(Looper.getMainLooper()).idle();

            // run is called directly on the test thread, so loading is complete before the
            // assertions read its results.
            new PlaylistLoader(dialog).run();
            List<String> channels = new ArrayList<>();
            for (IptvInfo info : BaseApplication.channels) channels.add(info.title + " " + info.country + " " + info.imageUrl);
            Collections.sort(channels);
            // Each entry is title, country and logo, sorted; a missing logo leaves a trailing
            // space, and the CJK entry gets CN from the default.
            assertEquals("[News FR , News US http://l/n.png, Zed XX , 中文台 CN ]", channels.toString());
            assertEquals("http://l/n.png", dialog.channels.get(0).imageUrl);
            // The dialog's own list holds just one channel, the News US entry together with its
            // logo.
            assertEquals(1, dialog.channels.size());
            // Countries come out sorted by name, and XX from Zed adds no entry.
            assertEquals("[Country{name='China', code='CN'}, Country{name='France', code='FR'}, Country{name='United States', code='US'}]",
                    BaseApplication.countries.toString());
            // Waits for the background check to show one of one done; the unavailable rows stay at
            // the single pre-saved one, so the served address passed.
            TestSupport.waitFor(() -> "1/1".equals(dialog.progressText.getText().toString()));
            assertEquals(1, LitePal.findAll(UnavailableM3u8.class).size());
        }
    }

    @Test
    public void channelsSortByCountryThenTitle() {
        List<IptvInfo> list = new ArrayList<>();
        for (String name : new String[]{"US b", "US a", "DE c"}) {
            IptvInfo info = new IptvInfo();
            // The first two characters become the country and the rest after the space the title,
            // so "US b" gives US and b.
            info.country = name.substring(0, 2);
            info.title = name.substring(3);
            list.add(info);
        }
        Collections.sort(list);
        List<String> titles = new ArrayList<>();
        for (IptvInfo info : list) titles.add(info.title);
        // DE sorts before US, and within US title a comes before b, giving c, a, b.
        assertEquals(List.of("c", "a", "b"), titles);
    }

    @Test
    public void onlyHttp200IsReachable() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server();
             ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            // The 200 ms read timeout makes the silent socket, which accepts connections but never
            // replies, fail quickly.
            OkHttpClient client = new OkHttpClient.Builder().readTimeout(200, TimeUnit.MILLISECONDS).build();
            M3uLoadingDialog dialog = new M3uLoadingDialog();
            // Five cases in order: a 200 response, a 500, an unrouted path, a read timeout, and a
            // host containing a space that cannot be reached.
            String[] urls = {server.route("/ok.m3u8", 200, "#EXTM3U"), server.route("/err.m3u8", 500, ""),
                    server.url("/none.m3u8"), "http://127.0.0.1:" + silent.getLocalPort() + "/slow.m3u8", "http://bad host/x.m3u8"};
            AtomicInteger counter = new AtomicInteger();
            for (String url : urls) {
                IptvInfo info = new IptvInfo();
                info.videoUrl = url;
                // run is invoked synchronously, so each result is handled before the next address
                // is checked.
                new UrlChecker(url, client, new CheckResultHandler(dialog, info, counter, urls.length)).run();
            }
            List<String> recorded = new ArrayList<>();
            for (UnavailableM3u8 row : LitePal.findAll(UnavailableM3u8.class)) recorded.add(row.getM3u8());
            // Every non-200 outcome is recorded, in the order checked, and the 200 address is not.
            assertEquals(List.of(urls[1], urls[2], urls[3], urls[4]), recorded);
            // The counter advances once per address, whatever the outcome.
            assertEquals(5, counter.get());
        }
    }
}
