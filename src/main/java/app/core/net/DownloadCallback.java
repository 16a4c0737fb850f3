/*
 * Receives the OkHttp result for a playlist download and writes the body to targetDir/fileName in
 * 2048-byte chunks. After each chunk it posts a percentage to the UI thread through
 * PercentUpdater. At end of stream it posts a PlaylistParseTask on the same holder. Any failure,
 * whether from the request or while copying, dismisses the holder's M3uLoadingDialog and passes
 * the exception message to its LoadCallback when one is set.
 */
package app.core.net;

import app.iptv.playlist.loader.M3uLoadingDialog;
import app.iptv.playlist.loader.M3uLoadingDialog.DownloadDialogHolder;
import app.iptv.playlist.loader.PercentUpdater;
import app.iptv.playlist.loader.PlaylistParseTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DownloadCallback implements Callback {
    public final NetworkClient.ClientOptions listener;
    public final String fileName;
    public final String targetDir;

    /**
     * listener must be a DownloadDialogHolder, or every callback throws ClassCastException.
     */
    public DownloadCallback(NetworkClient networkClient, NetworkClient.ClientOptions listener, String targetDir, String fileName) {
        this.listener = listener;
        this.targetDir = targetDir;
        this.fileName = fileName;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A request failure dismisses the dialog first, then reports the error.
        M3uLoadingDialog dialog = ((DownloadDialogHolder) listener).dialog;
        dialog.dismissAllowingStateLoss();
        M3uLoadingDialog.LoadCallback callback = dialog.callback;
        if (callback != null) {
            callback.onDownloadError(e.getMessage());
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;

        byte[] buffer = new byte[2048];
        File dir = new File(targetDir);
        dir.delete();
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, this.fileName);
        try {
            // Both the stream and the length come from the same response body; contentLength may
            // be -1 when the server sends no length.
            inputStream = response.body().byteStream();
            long contentLength = response.body().contentLength();
            fileOutputStream = new FileOutputStream(file);
            long total = 0L;
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    // Flushing before posting the parse task means the file is fully written when
                    // parsing starts.
                    fileOutputStream.flush();
                    DownloadDialogHolder holder = (DownloadDialogHolder) this.listener;
                    if (holder.dialog.isAdded()) {
                        // OkHttp calls back on its own thread, so UI work is posted to the
                        // activity; if the dialog has been detached, nothing is posted and
                        // requireActivity is never reached.
                        holder.dialog.requireActivity().runOnUiThread(new PlaylistParseTask(holder));
                    }
                    return;
                }
                fileOutputStream.write(buffer, 0, read);
                total += read;
                // For example, 512 bytes read of a contentLength of 2048 gives 25.
                // An unknown length (-1) shows 0.
                int progress = contentLength > 0 ? (int) ((total * 1.0f / contentLength) * 100.0f) : 0;
                DownloadDialogHolder holder = (DownloadDialogHolder) this.listener;
                if (holder.dialog.isAdded()) {
                    // A progress update is posted for every chunk read, even when the percentage
                    // has not changed.
                    holder.dialog.requireActivity().runOnUiThread(new PercentUpdater(holder, progress));
                }

            }
        } catch (Exception e) {
            // Exceptions while writing, including a missing body, take the same dismiss-and-report
            // path as a request failure.
            M3uLoadingDialog dialog = ((DownloadDialogHolder) this.listener).dialog;
            dialog.dismissAllowingStateLoss();
            M3uLoadingDialog.LoadCallback callback = dialog.callback;
            if (callback != null) {
                callback.onDownloadError(e.getMessage());
            }
        } finally {
            // Both streams are closed whether the copy ends normally, returns early or fails.
            try {
                if (inputStream != null) {inputStream.close();}
                if (fileOutputStream != null) {fileOutputStream.close();}
            } catch (IOException e) {e.printStackTrace();}
        }
    }

}
