/*
 * Reloads the playlist from the stored address after the ad gate: onGranted opens an
 * M3uLoadingDialog whose UpdateDialogCallback reports back through the task's MeFragment. On
 * success the callback posts a PlaylistLoadedEvent whether or not the fragment is still added,
 * then shows a toast on the UI thread only if it is. Invalid-link and download-error outcomes each
 * show a toast through their own runnable, under the same isAdded check.
 */
package app.tv.fragment;

import com.orange.life.media.iptv.tiktv.BaseApplication;

import app.core.model.extra.PlaylistLoadedEvent;
import app.iptv.playlist.loader.M3uLoadingDialog;
import app.permission.PermissionManager;

/**
 * Ad-gate follow-up that reloads the playlist from BaseApplication.lastUsedM3uUri, the address
 * last started from ResetFragment.
 */
public class ShowUpdateDialogTask extends PermissionManager.PermissionCallback {
    public final MeFragment fragment;

    public ShowUpdateDialogTask(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public void onGranted() {
        // The static field is read when the gate lets the user through, not when the task is created.
        M3uLoadingDialog.newInstance(BaseApplication.lastUsedM3uUri, new UpdateDialogCallback(this), true).show(this.fragment.getParentFragmentManager(), M3uLoadingDialog.tagName);
    }

    /**
     * The outcome runnables reach the fragment through callback.task.fragment; the message
     * arguments passed in are never displayed.
     */
    public static class UpdateDialogCallback extends M3uLoadingDialog.LoadCallback {
        public final ShowUpdateDialogTask task;

        public UpdateDialogCallback(ShowUpdateDialogTask showUpdateDialogTask) {
            this.task = showUpdateDialogTask;
        }

        @Override
        public void onInvalidLink(String message) {
            if (this.task.fragment.isAdded()) {
                this.task.fragment.requireActivity().runOnUiThread(new UpdateWrongLinkRunnable(this));
            }
        }

        @Override
        public void onDownloadError(String message) {
            if (this.task.fragment.isAdded()) {
                this.task.fragment.requireActivity().runOnUiThread(new UpdateDownloadErrorRunnable(this));
            }
        }

        @Override
        public void onDone() {
            // Posted before the isAdded check, so EventBus subscribers learn of the reloaded
            // playlist even when this screen is gone.
            org.greenrobot.eventbus.EventBus.getDefault().post(new PlaylistLoadedEvent());
            if (this.task.fragment.isAdded()) {
                this.task.fragment.requireActivity().runOnUiThread(new UpdateDoneToastRunnable(this));
            }
        }
    }
}
