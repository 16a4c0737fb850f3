/*
 * Shows the short wrong_link toast for ResetFragment. ResetDownloadCallback.onInvalidLink posts it
 * with runOnUiThread, but only while the fragment is added.
 */
package app.tv.fragment;

import android.widget.Toast;

import com.orange.life.media.iptv.tiktv.R;

public final class WrongLinkToastRunnable implements Runnable {
    public final ResetDownloadCallback callback;

    public WrongLinkToastRunnable(ResetDownloadCallback resetDownloadCallback) {
        this.callback = resetDownloadCallback;
    }

    @Override
    public final void run() {
        ResetDownloadCallback resetDownloadCallback = this.callback;
        Toast.makeText(resetDownloadCallback.fragment.requireContext(), resetDownloadCallback.fragment.getString(R.string.wrong_link), Toast.LENGTH_SHORT).show();
    }
}
