/*
 * Reports an unusable link with a short wrong_link toast on the callback's activity, then
 * continues to the main screen through StartActivity.openMainActivity.
 */
package app.ui.listener;

import android.widget.Toast;

import com.orange.life.media.iptv.tiktv.R;
import com.orange.life.media.iptv.tiktv.view.ui.activity.StartActivity;

public final class WrongLinkRunnable implements Runnable {

    public final StartActivity.DownloadCallback host;

    public WrongLinkRunnable(StartActivity.DownloadCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        StartActivity.DownloadCallback owner = this.host;
        Toast.makeText(owner.activity, owner.activity.getString(R.string.wrong_link), Toast.LENGTH_SHORT).show();
        StartActivity.openMainActivity(owner.activity);
    }
}
