/*
 * Shows the short wrong_link toast on MeFragment when a refresh reports an invalid link.
 * UpdateDialogCallback.onInvalidLink posts it with runOnUiThread, but only while the fragment is
 * added.
 */
package app.tv.fragment;

import android.widget.Toast;

import com.orange.life.media.iptv.tiktv.R;

public final class UpdateWrongLinkRunnable implements Runnable {
    public final ShowUpdateDialogTask.UpdateDialogCallback callback;

    public UpdateWrongLinkRunnable(ShowUpdateDialogTask.UpdateDialogCallback updateDialogCallback) {
        this.callback = updateDialogCallback;
    }

    @Override
    public final void run() {
        ShowUpdateDialogTask.UpdateDialogCallback updateDialogCallback = this.callback;
        Toast.makeText(updateDialogCallback.task.fragment.requireContext(), updateDialogCallback.task.fragment.getString(R.string.wrong_link), Toast.LENGTH_SHORT).show();
    }
}
