/*
 * Reports a failed download with a long download_error toast on the callback's activity, then
 * moves on to the main screen through StartActivity.openMainActivity.
 */
package app.ui.listener;

import android.widget.Toast;

import com.orange.life.media.iptv.tiktv.R;
import com.orange.life.media.iptv.tiktv.view.ui.activity.StartActivity;

public final class DownloadErrorRunnable implements Runnable {

    public final StartActivity.DownloadCallback host;

    public DownloadErrorRunnable(StartActivity.DownloadCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        StartActivity.DownloadCallback owner = this.host;
        Toast.makeText(owner.activity, owner.activity.getString(R.string.download_error), Toast.LENGTH_LONG).show();
        StartActivity.openMainActivity(owner.activity);
    }
}
