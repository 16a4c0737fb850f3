/*
 * Runnable posted to the UI thread that shows the finished stream checks as, for example, "3/10".
 * It reads the shared counter when it runs, not when it was posted.
 */
package app.iptv.playlist.loader;

import java.util.concurrent.atomic.AtomicInteger;

public final class ProgressTextUpdater implements Runnable {
    public final M3uLoadingDialog dialog;
    public final AtomicInteger counter;
    public final int total;

    public ProgressTextUpdater(M3uLoadingDialog dialog, AtomicInteger counter, int total) {
        this.dialog = dialog;
        this.counter = counter;
        this.total = total;
    }

    @Override
    public final void run() {
        this.dialog.progressText.setText(this.counter.get() + "/" + this.total);
    }
}
