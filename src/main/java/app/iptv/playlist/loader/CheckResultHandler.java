/*
 * Receives the result of one reachability check for one local-country channel. An unreachable
 * channel is removed from the dialog's list and from the application list, and its URL is saved as
 * unavailable so that later parses skip it. All handlers of one check round share a counter. That
 * counter drives the on-screen count and, when it reaches the total, closes the dialog and reports
 * completion.
 */
package app.iptv.playlist.loader;

import app.tv.player.IptvInfo;

import com.orange.life.media.iptv.tiktv.BaseApplication;
import com.orange.life.media.iptv.tiktv.model.db.UnavailableM3u8;

import java.util.concurrent.atomic.AtomicInteger;

public final class CheckResultHandler implements M3uLoadingDialog.ResultListener {
    public final M3uLoadingDialog dialog;
    public final IptvInfo channel;
    public final AtomicInteger counter;
    public final int total;

    public CheckResultHandler(M3uLoadingDialog dialog, IptvInfo channel, AtomicInteger counter, int total) {
        this.dialog = dialog;
        this.channel = channel;
        this.counter = counter;
        this.total = total;
    }

    public final void onUrlChecked(boolean available) {
        M3uLoadingDialog dialog = this.dialog;
        IptvInfo channel = this.channel;
        AtomicInteger counter = this.counter;
        int total = this.total;
        if (!available) {
            dialog.channels.remove(channel);
            BaseApplication.channels.remove(channel);
            new UnavailableM3u8(channel.videoUrl).save();
        }
        // incrementAndGet gives each handler a distinct value, even across threads. With a total
        // of 3, only the handler that gets 3 closes the dialog and calls onDone.
        int checked = counter.incrementAndGet();
        // The check runs off the UI thread, so the text update is posted to the activity. isAdded
        // guards requireActivity, which throws once the dialog is detached.
        if (dialog.isAdded()) {
            dialog.requireActivity().runOnUiThread(new ProgressTextUpdater(dialog, counter, total));
        }
        if (checked == total && dialog.callback != null) {
            dialog.dismissAllowingStateLoss();
            dialog.callback.onDone();
        }
    }
}
