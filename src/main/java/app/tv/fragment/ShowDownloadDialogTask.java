/*
 * Runs when the ad gate calls onGranted. It shows an M3uLoadingDialog for the address captured at
 * construction, in the parent fragment manager under M3uLoadingDialog.tagName.
 */
package app.tv.fragment;

import app.permission.PermissionManager;
import app.iptv.playlist.loader.M3uLoadingDialog;

/**
 * Ad-gate follow-up that shows the loading dialog for the chosen address; ResetDownloadCallback
 * handles the outcome.
 */
public class ShowDownloadDialogTask extends PermissionManager.PermissionCallback {
    public final ResetFragment fragment;
    /**
     * When StartSearchClickListener builds the task, this is the typed address with its spaces
     * removed.
     */
    public final String downloadUrl;

    public ShowDownloadDialogTask(ResetFragment resetFragment, String downloadUrl) {
        this.fragment = resetFragment;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onGranted() {
        ResetFragment resetFragment = this.fragment;
        M3uLoadingDialog.newInstance(this.downloadUrl, new ResetDownloadCallback(resetFragment), true).show(resetFragment.getParentFragmentManager(), M3uLoadingDialog.tagName);
    }
}
