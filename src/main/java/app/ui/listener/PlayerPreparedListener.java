/*
 * Starts playback as soon as the full-screen player is prepared, marks it as running for the pause
 * toggle in ControlsClickListener, and hides any failure tip from an earlier attempt.
 */
package app.ui.listener;

import android.view.View;

import com.aliyun.player.IPlayer;
import com.orange.life.media.iptv.tiktv.view.ui.activity.FullScreenActivity;

public final class PlayerPreparedListener implements IPlayer.OnPreparedListener {

    public final FullScreenActivity activity;

    public PlayerPreparedListener(FullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared() {
        this.activity.player.start();
        this.activity.shouldResume = true;
        this.activity.failTipText.setVisibility(View.GONE);
    }
}
