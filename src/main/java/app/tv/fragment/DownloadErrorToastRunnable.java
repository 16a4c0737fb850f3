/*
 * Shows the long download-error toast for ResetFragment. ResetDownloadCallback posts it through
 * runOnUiThread, so the toast is created on the UI thread.
 */
package app.tv.fragment;

import android.widget.Toast;

import com.orange.life.media.iptv.tiktv.R;

public final class DownloadErrorToastRunnable implements Runnable {
    public final ResetDownloadCallback callback;

    public DownloadErrorToastRunnable(ResetDownloadCallback resetDownloadCallback) {
        this.callback = resetDownloadCallback;
    }

    @Override
    public final void run() {
        ResetDownloadCallback resetDownloadCallback = this.callback;
        Toast.makeText(resetDownloadCallback.fragment.requireContext(), resetDownloadCallback.fragment.getString(R.string.download_error), Toast.LENGTH_LONG).show();
    }
}
