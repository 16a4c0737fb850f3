/*
 * Handles a player error by stopping playback, replacing the loading group with the failure tip,
 * and possibly recording the stream as unavailable.
 */
package app.ui.listener;

import android.view.View;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.orange.life.media.iptv.tiktv.BaseApplication;
import com.orange.life.media.iptv.tiktv.model.db.UnavailableM3u8;
import com.orange.life.media.iptv.tiktv.view.ui.activity.FullScreenActivity;

import app.core.util.CurrentSelection;

public final class PlayerErrorListener implements IPlayer.OnErrorListener {

    public final FullScreenActivity activity;

    public PlayerErrorListener(FullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        this.activity.player.stop();
        // With shouldResume cleared and failTipText shown, the next ControlsClickListener tap
        // calls initPlayer to retry.
        this.activity.shouldResume = false;
        this.activity.loadingGroup.setVisibility(View.GONE);
        this.activity.failTipText.setVisibility(View.VISIBLE);
        // The current URL is saved as unavailable only for listed error codes, and only when
        // BaseApplication.unavailableUrls does not already hold it.
        if (BaseApplication.errorCodes.contains(
                errorInfo.getCode().name()
        ) && !BaseApplication.unavailableUrls.contains(
                CurrentSelection.selectedName
        ))
            new UnavailableM3u8(CurrentSelection.selectedName).save();
    }
}
