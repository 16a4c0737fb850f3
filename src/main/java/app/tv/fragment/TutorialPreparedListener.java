/*
 * Once the tutorial video is prepared, shows the play button unselected, so playback waits for a
 * tap and the first togglePlay call starts the video.
 */
package app.tv.fragment;

import android.media.MediaPlayer;
import android.view.View;

public final class TutorialPreparedListener implements MediaPlayer.OnPreparedListener {
    public final TutorialFragment fragment;

    public TutorialPreparedListener(TutorialFragment tutorialFragment) {
        this.fragment = tutorialFragment;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        TutorialFragment tutorialFragment = this.fragment;
        tutorialFragment.playButton.setSelected(false);
        tutorialFragment.playButton.setVisibility(View.VISIBLE);
    }
}
