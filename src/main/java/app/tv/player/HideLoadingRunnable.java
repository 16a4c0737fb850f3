/*
 * Hides the player fragment's ad frame when run; RenderingStartListener posts it on the main
 * handler 500 ms after rendering starts.
 */
package app.tv.player;

import android.view.View;

public final class HideLoadingRunnable implements Runnable {
    public final TvPlayerFragment fragment;

    public HideLoadingRunnable(TvPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.adFrame.setVisibility(View.GONE);
    }
}
