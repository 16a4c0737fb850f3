/*
 * Hides the full-screen top controls and puts the window into immersive full screen;
 * HideControlsTimer supplies the activity.
 */
package app.ui.listener;

import android.view.View;

import com.orange.life.media.iptv.tiktv.view.ui.activity.FullScreenActivity;

public final class HideSystemUiTask implements Runnable {

    public final FullScreenActivity.HideControlsTimer host;

    public HideSystemUiTask(FullScreenActivity.HideControlsTimer host) {
        this.host = host;
    }

    @Override
    public void run() {
        FullScreenActivity activity = host.activity;
        if (activity.topLayout != null) activity.topLayout.setVisibility(View.GONE);
        // Immersive fullscreen: hide the status bar and the navigation bar
        if (activity != null) activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }
}
