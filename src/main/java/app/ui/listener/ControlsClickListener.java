/*
 * Handles a tap on the full-screen player. When the top controls are visible, a tap either retries
 * after a failure or toggles between play and pause. Every tap then shows the controls and
 * restarts the hide timer.
 */
package app.ui.listener;

import android.view.View;

import com.orange.life.media.iptv.tiktv.view.ui.activity.FullScreenActivity;

public final class ControlsClickListener implements View.OnClickListener {

    public final FullScreenActivity activity;

    public ControlsClickListener(FullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When the controls are hidden, the first tap only reveals them, so it never changes
        // playback.
        if (this.activity.topLayout.isShown())
            if (this.activity.failTipText.isShown()) {
                this.activity.initPlayer();
                this.activity.failTipText.setVisibility(View.GONE);
                this.activity.loadingGroup.setVisibility(View.VISIBLE);
            } else if (this.activity.player != null &&
                    !this.activity.loadingGroup.isShown())
                if (this.activity.shouldResume) {
                    this.activity.player.pause();
                    this.activity.shouldResume = false;
                    this.activity.playStatusView.setVisibility(View.VISIBLE);
                } else {
                    this.activity.player.start();
                    this.activity.shouldResume = true;
                    this.activity.playStatusView.setVisibility(View.GONE);
                }
        this.activity.topLayout.setVisibility(View.VISIBLE);
        this.activity.startHideTimer();
    }
}
