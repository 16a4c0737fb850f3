/*
 * Runnable posted to the UI thread that shows download progress as a percentage, so 42 becomes
 * "42%" in the progress text.
 */
package app.iptv.playlist.loader;

public final class PercentUpdater implements Runnable {
    public final M3uLoadingDialog.DownloadDialogHolder holder;
    public final int progress;

    public PercentUpdater(M3uLoadingDialog.DownloadDialogHolder holder, int progress) {
        this.holder = holder;
        this.progress = progress;
    }

    @Override
    public final void run() {
        this.holder.dialog.progressText.setText(this.progress + "%");
    }
}
