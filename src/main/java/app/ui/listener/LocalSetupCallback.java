package app.ui.listener;

import android.content.Intent;

import com.orange.life.media.iptv.tiktv.view.ui.activity.MainActivity;
import com.orange.life.media.iptv.tiktv.view.ui.activity.SetLocalActivity;

import app.permission.PermissionManager;

/**
 * Permission callback that LocalCountryListener passes to the interstitial ad gate. When granted,
 * it opens MainActivity on top of the setup activity without finishing that activity.
 */
public class LocalSetupCallback extends PermissionManager.PermissionCallback {

    public final SetLocalActivity activity;

    public LocalSetupCallback(SetLocalActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
    }
}
