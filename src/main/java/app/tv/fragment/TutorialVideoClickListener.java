/*
 * Sends taps on the video surface to TutorialFragment.togglePlay, so tapping the picture pauses or
 * resumes it just like the play button.
 */
package app.tv.fragment;

import android.view.View;

public final class TutorialVideoClickListener implements View.OnClickListener {
    public final TutorialFragment fragment;

    public TutorialVideoClickListener(TutorialFragment tutorialFragment) {
        this.fragment = tutorialFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.togglePlay();
    }
}
