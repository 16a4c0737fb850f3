/*
 * Handles the play/pause tap on the player fragment, using its shouldResume flag as the playing
 * state. While the failure tip is visible, the tap restarts playback through startPlayback
 * instead.
 */
package app.tv.player;

import android.view.View;
import android.widget.TextView;

import com.aliyun.player.IPlayer;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final TvPlayerFragment fragment;
    public PlayPauseClickListener(TvPlayerFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        TvPlayerFragment tvPlayer = this.fragment;
        TextView textView = tvPlayer.failTipText;
        if (textView == null || !textView.isShown()) {
            IPlayer iPlayer = tvPlayer.player;
            if (iPlayer != null) {
                // n is a View visibility: 0 (VISIBLE) shows the play icon after pausing, and 8
                // (GONE) hides it after starting.
                int n;
                if (this.fragment.shouldResume) {
                    iPlayer.pause();
                    this.fragment.shouldResume = false;
                    n = 0;
                } else {
                    // Starting is refused while the fragment is not resumed; the flag and the icon
                    // then stay as they were.
                    if (!this.fragment.isResumed()) {
                        return;
                    }
                    this.fragment.player.start();
                    this.fragment.shouldResume = true;
                    n = 8;
                }
                this.fragment.playStatusIcon.setVisibility(n);
            }
        } else {
            this.fragment.startPlayback();
        }
    }
}
