/*
 * Checks the "Tutorial" tab of ResetActivity. The test opens the activity on page 0, clicks the
 * second tab, and waits for the TutorialFragment tagged "f1" to resume. It then drives the play
 * button and the video view, checking that play hides the button, that tapping the video pauses
 * and shows it, and that playback completion shows it again so the next tap plays.
 */
package app.tv.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.orange.life.media.iptv.tiktv.R;
import com.orange.life.media.iptv.tiktv.TestSupport;
import com.orange.life.media.iptv.tiktv.view.ui.activity.ResetActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 3: the "Tutorial" tab of ResetActivity plays and pauses its video. */
@RunWith(RobolectricTestRunner.class)
public class TutorialFragmentTest {
    @Before
    public void setUp() {
        TestSupport.reset();
        // defaultTab is static; setting 0 makes the test reach the tutorial only through its own
        // tab click.
        ResetActivity.defaultTab = 0;
    }

    @Test
    public void tapsPlayAndPauseTheVideo() {
        ResetActivity activity = Robolectric.buildActivity(ResetActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_reset);
        // The tab's view is clicked as a user would, and the tutorial fragment is created only
        // after this.
        tabs.getTabAt(1).view.performClick();
        TestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("f1") != null);
        TutorialFragment tutorial = (TutorialFragment) activity.getSupportFragmentManager().findFragmentByTag("f1");
        TestSupport.waitFor(tutorial::isResumed);
        assertEquals("Tutorial", tabs.getTabAt(1).getText().toString());

        tutorial.playButton.performClick();
        // Robolectric's VideoView shadow tracks start and pause calls, so isPlaying reflects the
        // taps.
        assertTrue(tutorial.videoView.isPlaying());
        assertEquals(View.GONE, tutorial.playButton.getVisibility());

        tutorial.videoView.performClick();
        assertFalse(tutorial.videoView.isPlaying());
        assertEquals(View.VISIBLE, tutorial.playButton.getVisibility());

        tutorial.playButton.performClick();
        assertTrue(tutorial.videoView.isPlaying());

        // At the end the button shows again and the next tap plays, not pauses.
        shadowOf(tutorial.videoView).getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, tutorial.playButton.getVisibility());
        tutorial.playButton.performClick();
        assertTrue(tutorial.videoView.isPlaying());
        assertEquals(View.GONE, tutorial.playButton.getVisibility());
    }
}
