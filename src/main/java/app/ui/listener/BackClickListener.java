/*
 * Passes a click on to the activity's back handling, so a button in the layout behaves like the
 * system back key.
 */
package app.ui.listener;

import android.view.View;

import com.orange.life.media.iptv.tiktv.view.ui.activity.FullScreenActivity;

public final class BackClickListener implements View.OnClickListener {

    public final FullScreenActivity activity;

    public BackClickListener(FullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
