/*
 * On a playback error, stops the tutorial video and resets the play button. Returning false
 * reports the error to VideoView as not handled.
 */
package app.tv.fragment;

import android.media.MediaPlayer;

public final class TutorialErrorListener implements MediaPlayer.OnErrorListener {
    public final TutorialFragment fragment;

    public TutorialErrorListener(TutorialFragment tutorialFragment) {
        this.fragment = tutorialFragment;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        this.fragment.stopPlayback();
        return false;
    }
}
