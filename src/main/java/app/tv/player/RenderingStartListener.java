/*
 * When the player starts drawing frames, hides the fragment's loading bar, poster and failure tip.
 */
package app.tv.player;

import android.view.View;

import com.aliyun.player.IPlayer;

import app.util.AppUtils;

public final class RenderingStartListener implements IPlayer.OnRenderingStartListener {
    public final TvPlayerFragment fragment;
    public RenderingStartListener(TvPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRenderingStart() {
        TvPlayerFragment fragment = this.fragment;
        fragment.loadingBar.setVisibility(View.GONE);
        fragment.posterImage.setVisibility(View.GONE);
        fragment.failTipText.setVisibility(View.GONE);
        // A visible ad frame is hidden 500 ms later through HideLoadingRunnable rather than at
        // once.
        if (fragment.adFrame.isShown()) {
            AppUtils.mainHandler().postDelayed(new HideLoadingRunnable(fragment), 500L);
        }
    }
}
