/*
 * Sends taps on the play button to TutorialFragment.togglePlay, the same path used for taps on the
 * video itself.
 */
package app.tv.fragment;

import android.view.View;

public final class TutorialPlayClickListener implements View.OnClickListener {
    public final TutorialFragment fragment;

    public TutorialPlayClickListener(TutorialFragment tutorialFragment) {
        this.fragment = tutorialFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.togglePlay();
    }
}
