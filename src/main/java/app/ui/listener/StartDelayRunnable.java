/*
 * Leaves the start screen by calling StartActivity.openMainActivity on the download callback's
 * activity, without showing any message.
 */
package app.ui.listener;

import com.orange.life.media.iptv.tiktv.view.ui.activity.StartActivity;

public final class StartDelayRunnable implements Runnable {

    public final StartActivity.DownloadCallback host;

    public StartDelayRunnable(StartActivity.DownloadCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        StartActivity.openMainActivity(this.host.activity);
    }
}
