/*
 * Shows the long update_ok toast on the MeFragment reached as callback.task.fragment.
 * UpdateDialogCallback.onDone posts it to the UI thread after posting the playlist-loaded event.
 */
package app.tv.fragment;

import android.widget.Toast;

import com.orange.life.media.iptv.tiktv.R;

public final class UpdateDoneToastRunnable implements Runnable {
    public final ShowUpdateDialogTask.UpdateDialogCallback callback;

    public UpdateDoneToastRunnable(ShowUpdateDialogTask.UpdateDialogCallback updateDialogCallback) {
        this.callback = updateDialogCallback;
    }

    @Override
    public final void run() {
        ShowUpdateDialogTask.UpdateDialogCallback updateDialogCallback = this.callback;
        Toast.makeText(updateDialogCallback.task.fragment.requireContext(), updateDialogCallback.task.fragment.getString(R.string.update_ok), Toast.LENGTH_LONG).show();
    }
}
