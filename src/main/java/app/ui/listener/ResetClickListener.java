/*
 * Opens ResetActivity from the main screen on click; MainActivity is not finished, so it stays on
 * the back stack.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.orange.life.media.iptv.tiktv.view.ui.activity.MainActivity;
import com.orange.life.media.iptv.tiktv.view.ui.activity.ResetActivity;

public final class ResetClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public ResetClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, ResetActivity.class));
    }
}
