/*
 * Runs on the main thread 1000 ms after ShowProgressTask shows its loading dialog. It closes that
 * dialog through the shared TvFragment.progressAlert field, then opens the system cast settings
 * screen, and shows a short toast if that screen cannot be started.
 */
package app.tv.fragment;

import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import com.orange.life.media.iptv.tiktv.R;
import com.release.alert.Alert;

public final class ShowCastSettingsTask implements Runnable {
    public final TvFragment fragment;

    public ShowCastSettingsTask(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final void run() {
        TvFragment tvFragment = this.fragment;
        Alert alert = tvFragment.progressAlert;
        // A null alert means the dialog is already gone, so a repeated run does nothing; clearing
        // the field below keeps this true.
        if (alert != null) {
            alert.dissmiss();
            tvFragment.progressAlert = null;
            try {
                tvFragment.startActivity(new Intent(Settings.ACTION_CAST_SETTINGS));
            } catch (Exception e) {
                Toast.makeText(tvFragment.requireContext(), tvFragment.getString(R.string.system_not_supported), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
