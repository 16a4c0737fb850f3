/*
 * Shows the long download_error toast on MeFragment for a failed refresh.
 * UpdateDialogCallback.onDownloadError posts it with runOnUiThread, but only while the fragment is
 * added.
 */
package app.tv.fragment;

import android.widget.Toast;

import com.orange.life.media.iptv.tiktv.R;

public final class UpdateDownloadErrorRunnable implements Runnable {
    public final ShowUpdateDialogTask.UpdateDialogCallback callback;

    public UpdateDownloadErrorRunnable(ShowUpdateDialogTask.UpdateDialogCallback updateDialogCallback) {
        this.callback = updateDialogCallback;
    }

    @Override
    public final void run() {
        ShowUpdateDialogTask.UpdateDialogCallback updateDialogCallback = this.callback;
        Toast.makeText(updateDialogCallback.task.fragment.requireContext(), updateDialogCallback.task.fragment.getString(R.string.download_error), Toast.LENGTH_LONG).show();
    }
}
