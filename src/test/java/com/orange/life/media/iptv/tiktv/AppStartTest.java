/*
 * Launches StartActivity under Robolectric and checks which screen the app opens next. Each test
 * first clears leftover static state with TestSupport.reset(). launch() stores a saved playlist
 * address in BaseApplication before StartActivity is built, and returns the intent StartActivity
 * fires once the main looper has run its posted work. The first test then builds MainActivity from
 * that intent by hand and dumps its visible view tree with print(). The other tests check what the
 * app shows on the way: a loading dialog, channels parsed from the downloaded file, or error
 * toasts.
 */
package com.orange.life.media.iptv.tiktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.util.ChannelUtils;
import app.iptv.playlist.loader.M3uLoadingDialog;

import com.orange.life.media.iptv.tiktv.view.ui.activity.MainActivity;
import com.orange.life.media.iptv.tiktv.view.ui.activity.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * Job 1, cold start; also the README's start command: it launches the launcher activity after
 * BaseApplication, as Android does, and prints the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Before
    public void setUp() {
        // Must run before any activity is built, because StartActivity and MainActivity read the
        // channel lists and singletons that reset() clears.
        TestSupport.reset();
    }

    @Test
    public void firstStartOpensMainScreen() {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // StartActivity moves on only after work posted to the main looper, so the looper is idled
        // until an intent is recorded; peek leaves it queued, so the next line reads the same
        // intent.
        TestSupport.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        Intent next = shadowOf(start).peekNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric records started activities but never launches them, so MainActivity is built
        // here from the recorded intent so that any extras it carries reach it.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // A condition that is already true idles the main looper exactly once, which runs the work
        // MainActivity posted during setup before the tree is printed.
        TestSupport.waitFor(() -> true);
        StringBuilder screen = new StringBuilder("Screen reached: " + main.getClass().getSimpleName() + "\n");
        print(main.getWindow().getDecorView(), "  ", screen);
        System.out.println(screen);
    }

    /** A saved address reloads the files already downloaded; a local (US) channel is checked first. */
    @Test
    public void savedPlaylistReloadsDownloadedFiles() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            File dir = new File(ChannelUtils.m3uDirectory);
            dir.mkdirs();
            // The playlist holds one EXTINF entry named News, whose stream address is a route that
            // answers 200, so checking that channel succeeds.
            Files.write(new File(dir, "iptv.m3u").toPath(), ("#EXTINF:-1 tvg-id=\"n.us\",News\n"
                    + server.route("/n.m3u8", 200, "#EXTM3U") + "\n").getBytes());
            // Not served: a download instead of the reload would fail.
            assertEquals(MainActivity.class.getName(), launch(server.url("/list.m3u")).getComponent().getClassName());
            // A dialog was shown while the saved playlist was reloaded.
            assertNotNull(ShadowDialog.getLatestDialog());
            // The channel title is the text after the comma in the EXTINF line.
            assertEquals("News", BaseApplication.channels.get(0).title);
            assertFalse(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.download_error)));
        }
    }

    @Test
    public void wrongLinkOrFailedDownloadToastsThenOpensMainScreen() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            Context app = RuntimeEnvironment.getApplication();
            // Text that is not a URL cannot be downloaded: the user gets the wrong_link toast and
            // still reaches MainActivity.
            assertEquals(MainActivity.class.getName(), launch("not a link").getComponent().getClassName());
            assertTrue(ShadowToast.showedToast(app.getString(R.string.wrong_link)));
            // Clears the static dialog that the first launch left behind, as reset() would between
            // tests, so the second launch starts from the same state.
            M3uLoadingDialog.instance = null;
            // With the server stopped, a request to its port fails to connect, which gives the
            // download_error toast.
            server.close();
            assertEquals(MainActivity.class.getName(), launch(server.url("/list.m3u")).getComponent().getClassName());
            assertTrue(ShadowToast.showedToast(app.getString(R.string.download_error)));
        }
    }

    /** Starts the app with the given saved playlist address; returns the next screen's intent. */
    static Intent launch(String address) {
        // The saved address is a static field that StartActivity reads when it is created, so it
        // must be set before the activity is built.
        BaseApplication.lastUsedM3uUri = address;
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        TestSupport.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        // Unlike peek, this takes the intent off the queue, so a later launch() in the same test
        // sees only its own intent.
        return shadowOf(start).getNextStartedActivity();
    }

    static void print(View view, String indent, StringBuilder out) {
        // Views that are invisible or gone are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Ids whose top byte is 0x7f belong to the app's own package (0x7f0a0123 >>> 24 == 0x7f),
        // so only they have an entry name; framework ids and View.NO_ID (-1 >>> 24 == 0xff) print
        // an empty name.
        String name = (view.getId() >>> 24) == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : "";
        out.append(indent).append(view.getClass().getSimpleName()).append(' ').append(name);
        // Also matches Button and other TextView subclasses, so their labels are printed too.
        if (view instanceof TextView) out.append(" \"").append(((TextView) view).getText()).append('"');
        out.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ", out);
        }
    }
}
