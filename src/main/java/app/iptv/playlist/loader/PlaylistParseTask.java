/*
 * Runnable posted to the UI thread once the playlist download completes. It calls parsePlaylist,
 * which checks again that the dialog is attached.
 */
package app.iptv.playlist.loader;

public final class PlaylistParseTask implements Runnable {
    public final M3uLoadingDialog.DownloadDialogHolder holder;

    public PlaylistParseTask(M3uLoadingDialog.DownloadDialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        M3uLoadingDialog.DownloadDialogHolder holder = this.holder;
        String unused = M3uLoadingDialog.tagName;
        holder.dialog.parsePlaylist();
    }
}
