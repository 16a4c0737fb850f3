/*
 * Adapts the permission callback type so that a call to onGranted opens FullScreenActivity from
 * the given player fragment. PlayerPanelClickListener hands an instance to
 * BaseActivity.showInterstitialAd to launch full screen that way.
 */
package app.tv.player;

import android.content.Intent;

import com.orange.life.media.iptv.tiktv.view.ui.activity.FullScreenActivity;

import app.permission.PermissionManager.PermissionCallback;

/**
 * Passed to showInterstitialAd. It opens full screen from the given fragment.
 */
public class FullScreenLauncher extends PermissionCallback {
    public final TvPlayerFragment fragment;

    public FullScreenLauncher(TvPlayerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        fragment.startActivity(new Intent(fragment.requireContext(), FullScreenActivity.class));
    }
}
