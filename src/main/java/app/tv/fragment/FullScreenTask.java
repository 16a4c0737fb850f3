package app.tv.fragment;

import android.content.Intent;

import com.orange.life.media.iptv.tiktv.view.ui.activity.FullScreenActivity;

import app.permission.PermissionManager;

/**
 * Ad-gate follow-up that opens FullScreenActivity from ToggleFragment once the gate lets the user
 * through.
 */
public class FullScreenTask extends PermissionManager.PermissionCallback {
    public final ToggleFragment fragment;

    public FullScreenTask(ToggleFragment toggleFragment) {
        this.fragment = toggleFragment;
    }

    @Override
    public void onGranted() {
        this.fragment.startActivity(new Intent(this.fragment.requireContext(), FullScreenActivity.class));
    }
}
