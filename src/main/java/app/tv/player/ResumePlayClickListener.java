/*
 * Starts playback on a tap only when the fragment is resumed and has a player, then marks it as
 * playing with shouldResume and hides the play icon. Otherwise the tap does nothing. Unlike
 * PlayPauseClickListener, it never pauses.
 */
package app.tv.player;

import android.view.View;

import com.aliyun.player.IPlayer;

public final class ResumePlayClickListener implements View.OnClickListener {
    public final TvPlayerFragment fragment;
    public ResumePlayClickListener(TvPlayerFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        TvPlayerFragment fragment = this.fragment;
        if (fragment.isResumed()) {
            IPlayer iPlayer = fragment.player;
            if (iPlayer != null) {
                iPlayer.start();
                fragment.shouldResume = true;
                fragment.playStatusIcon.setVisibility(View.GONE);
            }
        }
    }
}
