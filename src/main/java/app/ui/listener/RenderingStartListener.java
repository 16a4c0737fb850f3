/*
 * Hides the full-screen loading group once the player reports that rendering has started, so the
 * indicator stays up until a picture appears.
 */
package app.ui.listener;

import android.view.View;

import com.aliyun.player.IPlayer;
import com.orange.life.media.iptv.tiktv.view.ui.activity.FullScreenActivity;

public final class RenderingStartListener implements IPlayer.OnRenderingStartListener {

    public final FullScreenActivity activity;

    public RenderingStartListener(FullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRenderingStart() {
        this.activity.loadingGroup.setVisibility(View.GONE);
    }
}
