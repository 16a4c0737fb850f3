/*
 * Tests MainActivity: the bottom navigation and pager staying in sync, the rate prompt, the promo
 * banner, and a round trip to the background. start() builds the activity with the first tab
 * (initialTab 0) and idles the main looper so that posted work has run. press() and find() walk a
 * dialog's or window's view tree to click a control by its text or type. The rate prompt depends
 * on BaseApplication.coolStartCount and on the is_already_rated preference, which persists across
 * start() calls within one test.
 */
package com.orange.life.media.iptv.tiktv.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.orange.life.media.iptv.tiktv.BaseApplication;
import com.orange.life.media.iptv.tiktv.R;
import com.orange.life.media.iptv.tiktv.TestSupport;
import com.orange.life.media.iptv.tiktv.view.ad.PushAdViewBanner;
import com.orange.studio.app.admob.OpenAdManager;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.util.AppUtils;

/** Job 11 (the main screen) and issue 8 (returning to the app). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() {
        TestSupport.reset();
        // initialTab is static and can be changed by other code, so it is set back to the first
        // page before every test.
        MainActivity.initialTab = 0;
    }

    MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void bottomNavigationAndPagerStayInStep() {
        MainActivity main = start();
        // The array is ordered by page index, so items[page] is the menu id of that page.
        int[] items = {R.id.navigation_tv, R.id.navigation_toggle, R.id.navigation_website, R.id.navigation_me};
        // The pages are visited out of order, so every click moves from a different page than the
        // last.
        for (int page : new int[]{3, 1, 2, 0}) {
            main.findViewById(items[page]).performClick();
            assertEquals(page, main.viewPager.getCurrentItem());
        }
        for (int page : new int[]{2, 3, 1, 0}) {
            // Switches without smooth scrolling; the idle that follows runs the page-change
            // callback that updates the selected menu item.
            main.viewPager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(items[page], main.bottomNav.getSelectedItemId());
        }
    }

    @Test
    public void ratePromptFromSecondColdStartUntilAnswered() {
        BaseApplication.lastUsedM3uUri = "http://127.0.0.1:1/list.m3u";
        // In the test process the count starts at 1, and one cold start shows no rate prompt.
        assertEquals(1, BaseApplication.coolStartCount);
        start();
        assertNull(ShadowDialog.getLatestDialog());

        BaseApplication.coolStartCount = 2;
        MainActivity main = start();
        // Answering never stores is_already_rated as true and opens nothing.
        press(main, R.string.rate_never);
        assertTrue((Boolean) AppUtils.getPreference(main, "is_already_rated", false));
        assertNull(shadowOf(main).getNextStartedActivity());
        Dialog answered = ShadowDialog.getLatestDialog();
        start();
        // The latest dialog is still the one answered above, so starting again after a never
        // answer shows no new prompt.
        assertSame(answered, ShadowDialog.getLatestDialog());

        // Clearing the stored answer makes the prompt appear again on the next start.
        AppUtils.savePreference(main, "is_already_rated", false);
        main = start();
        press(main, R.string.rate_now);
        // Rate now opens the store page for the app's own package.
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
    }

    static void press(MainActivity main, int label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The button is looked up inside the current dialog; clicking it must close that dialog.
        assertTrue(dialog.isShowing());
        find(dialog.getWindow().getDecorView(), v -> v instanceof TextView
                && main.getString(label).contentEquals(((TextView) v).getText())).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Searches depth first, checking a view before its children, and returns the first match or
     * null when nothing matches.
     */
    static View find(View view, java.util.function.Predicate<View> match) {
        if (match.test(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void promoBannerOpensRemoteControlApp() {
        MainActivity main = start();
        // The promo banner is on the me tab, so that tab is opened and the looper idled to lay it
        // out.
        main.findViewById(R.id.navigation_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View banner = find(main.getWindow().getDecorView(), v -> v instanceof PushAdViewBanner);
        banner.performClick();
        // When the remote app is not installed, a click opens its store page.
        assertEquals("market://details?id=com.example.tool.remote.roku", shadowOf(main).getNextStartedActivity().getDataString());

        ComponentName remote = new ComponentName("com.example.tool.remote.roku", "com.example.tool.remote.roku.Main");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(remote);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering an activity with a MAIN/LAUNCHER filter gives the package a launch intent,
        // so the second click opens the app directly.
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(remote, launcher);
        banner.performClick();
        assertEquals(remote, shadowOf(main).getNextStartedActivity().getComponent());
    }

    @Test
    public void backgroundAndBackKeepsTheSameScreen() {
        // ProcessLifecycleOwner starts tracking only once its initializer content provider has
        // run, and Robolectric does not run it on its own.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Lifecycle process = ProcessLifecycleOwner.get().getLifecycle();
        assertEquals(Lifecycle.State.RESUMED, process.getCurrentState());

        controller.pause().stop();
        // ProcessLifecycleOwner holds back its pause and stop events for 700 ms, so the looper is
        // run for one second before the process state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Lifecycle.State.CREATED, process.getCurrentState());
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Lifecycle.State.RESUMED, process.getCurrentState());

        MainActivity main = controller.get();
        assertEquals(Lifecycle.State.RESUMED, main.getLifecycle().getCurrentState());
        assertTrue(!main.isFinishing() && shadowOf(main).getNextStartedActivity() == null);
        // The Application's private list of activity lifecycle callbacks is read by reflection to
        // reach the registered OpenAdManager.
        List<Object> callbacks = ReflectionHelpers.getField(main.getApplication(), "mActivityLifecycleCallbacks");
        OpenAdManager manager = (OpenAdManager) callbacks.stream().filter(c -> c instanceof OpenAdManager).findFirst().get();
        // The manager saw this same activity stop and then resume, and on return no other screen
        // was started.
        assertSame(main, manager.stoppedActivity);
        assertSame(main, manager.resumedActivity);
        controller.pause().stop().destroy();
        // Lets the delayed process events of the destroy run inside this test rather than in the
        // next one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
