/*
 * Sets the player fragment's shouldResume flag to true when the player reports completion, so a
 * later play/pause tap takes its pause branch.
 */
package app.tv.player;

import com.aliyun.player.IPlayer;

public final class PlayerCompletionListener implements IPlayer.OnCompletionListener {
    public final TvPlayerFragment fragment;
    public PlayerCompletionListener(TvPlayerFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onCompletion() {
        fragment.shouldResume = true;
    }
}
