/*
 * Opens the system cast settings on click; if that screen cannot be opened, it shows a short
 * system_not_supported toast instead.
 */
package app.ui.listener;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.orange.life.media.iptv.tiktv.R;
import com.orange.life.media.iptv.tiktv.view.ui.activity.FullScreenActivity;

public final class CastSettingsClickListener implements View.OnClickListener {

    public final FullScreenActivity activity;

    public CastSettingsClickListener(FullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Settings.ACTION_CAST_SETTINGS exists from API 22 (LOLLIPOP_MR1), so older devices go
        // straight to the toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                this.activity.startActivity(new Intent(Settings.ACTION_CAST_SETTINGS));
                // Returning here keeps the toast from showing after a successful launch.
                return;
            } catch (Exception e) {
                // No cast settings screen on this device; fall through to the toast
            }
        }
        Toast.makeText(this.activity, this.activity.getString(R.string.system_not_supported), Toast.LENGTH_SHORT).show();
    }
}
