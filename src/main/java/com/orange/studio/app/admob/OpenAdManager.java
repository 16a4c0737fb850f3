/*
 * Records the latest activity seen at each of started, resumed, paused and stopped, and shows an
 * interstitial ad when this observer's ON_RESUME fires. Both roles must be registered, because the
 * callbacks fill the fields and the observer reads them.
 */
package com.orange.studio.app.admob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.ads.AdActivity;
import com.orange.life.media.iptv.tiktv.view.ui.activity.BaseActivity;

public class OpenAdManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public Activity pausedActivity;
    public Activity stoppedActivity;
    public Activity startedActivity;
    public Activity resumedActivity;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        stoppedActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        pausedActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // All four fields must hold the same activity, which happens when one activity went to the
        // background and came back. If A opens B, then paused and stopped are A while started and
        // resumed are B, so no ad shows.
        if (resumedActivity != null
                && pausedActivity != null
                && stoppedActivity != null
                && startedActivity != null
                && resumedActivity.equals(pausedActivity)
                && resumedActivity.equals(stoppedActivity)
                && resumedActivity.equals(startedActivity)) {
            // No ad when the resumed screen is itself the ad activity, so returning to an ad never
            // starts another.
            if (resumedActivity instanceof AdActivity) {
                return;
            }
            else {
                BaseActivity.showInterstitialAd(resumedActivity, null);
            }
        }
    }
}
