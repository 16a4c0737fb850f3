/*
 * Every screen subclass runs this onCreate, which lazily creates one process-wide interstitial and
 * starts its first load. Callers route actions through showInterstitialAd, which either shows a
 * loaded ad and defers the callback until it closes, or runs the callback at once.
 */
package com.orange.life.media.iptv.tiktv.view.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.core.ads.AdUnitIds;
import app.permission.PermissionManager;
import common.ads.AdSdkConfig;

/**
 * Base of every screen, and the ad gate: an interstitial shows first when one is ready, then the
 * callback runs. While ads are off none is loaded, so the callback runs at once.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Loaded once the first screen opens, and only while ads are on.
     */
    public static InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static null check means only the first screen creates and loads the ad, and later
        // screens reuse it.
        if (AdSdkConfig.enabled && interstitialAd == null) {
            // Building it with the application context keeps the shared static ad from holding on
            // to the first activity.
            interstitialAd = new InterstitialAd(getApplicationContext());
            interstitialAd.setAdUnitId(AdUnitIds.firstAds.firstId);
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public static boolean isAdReady() {
        return AdSdkConfig.enabled && interstitialAd != null && interstitialAd.isLoaded();
    }

    /**
     * Shows the interstitial when one is ready and runs the callback once it closes; otherwise
     * runs the callback at once. The callback may be null.
     */
    public static void showInterstitialAd(Activity activity, final PermissionManager.PermissionCallback callback) {
        if (isAdReady()) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Loading the next ad as soon as one closes lets a later gate show an ad
                    // again.
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                    if (callback != null) callback.onGranted();
                }
            });
            interstitialAd.show();
        } else if (callback != null) {
            callback.onGranted();
        }
    }
}
