/*
 * A shared click listener whose click only reads ResetActivity.defaultTab into a local, so it
 * changes no state.
 */
package app.ui.listener;

import android.view.View;

import com.orange.life.media.iptv.tiktv.view.ui.activity.ResetActivity;

public final class NoopResetClickListener implements View.OnClickListener {

    public static final NoopResetClickListener instance = new NoopResetClickListener();

    @Override
    public void onClick(View view) {
        int defaultTab = ResetActivity.defaultTab;
    }
}
