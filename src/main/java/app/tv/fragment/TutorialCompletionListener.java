/*
 * When the tutorial video ends, marks the play button as not playing and shows it again, so the
 * next tap in TutorialFragment.togglePlay starts playback instead of pausing.
 */
package app.tv.fragment;

import android.media.MediaPlayer;
import android.view.View;

public final class TutorialCompletionListener implements MediaPlayer.OnCompletionListener {
    public final TutorialFragment fragment;

    public TutorialCompletionListener(TutorialFragment tutorialFragment) {
        this.fragment = tutorialFragment;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        TutorialFragment tutorialFragment = this.fragment;
        tutorialFragment.playButton.setSelected(false);
        tutorialFragment.playButton.setVisibility(View.VISIBLE);
    }
}
