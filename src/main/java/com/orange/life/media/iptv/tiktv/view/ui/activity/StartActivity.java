/*
 * Launcher screen: when a playlist address is saved, it shows the loading dialog for it and passes
 * a DownloadCallback that holds this activity. Each outcome the dialog reports posts a runnable to
 * the UI thread, and that runnable leads on to the main screen. With no saved address it goes
 * straight to MainActivity without loading anything.
 */
package com.orange.life.media.iptv.tiktv.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.orange.life.media.iptv.tiktv.BaseApplication;
import com.orange.life.media.iptv.tiktv.R;

import app.iptv.playlist.loader.M3uLoadingDialog;
import app.ui.listener.DownloadErrorRunnable;
import app.ui.listener.StartDelayRunnable;
import app.ui.listener.WrongLinkRunnable;

/**
 * Launcher: reloads the last used playlist from the files already downloaded, then opens
 * MainActivity. With no playlist used yet it opens MainActivity at once.
 */
public class StartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        if (TextUtils.isEmpty(BaseApplication.lastUsedM3uUri)) {
            openMainActivity(this);
        } else {
            M3uLoadingDialog.newInstance(BaseApplication.lastUsedM3uUri, new DownloadCallback(this), false)
                    .show(getSupportFragmentManager(), M3uLoadingDialog.tagName);
        }
    }

    public static void openMainActivity(Activity activity) {
        // finish takes the launcher off the back stack, so pressing back on the main screen does
        // not return here.
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    /**
     * Each outcome of the start load moves on to MainActivity on the UI thread; a wrong link or a
     * failed download shows its toast first.
     */
    public static class DownloadCallback extends M3uLoadingDialog.LoadCallback {
        public final StartActivity activity;

        public DownloadCallback(StartActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDone() {
            // The callback may be invoked off the UI thread, so each outcome is posted with
            // runOnUiThread before it touches the screen.
            activity.runOnUiThread(new StartDelayRunnable(this));
        }

        @Override
        public void onInvalidLink(String message) {
            activity.runOnUiThread(new WrongLinkRunnable(this));
        }

        @Override
        public void onDownloadError(String message) {
            activity.runOnUiThread(new DownloadErrorRunnable(this));
        }
    }
}
