/*
 * Performs the same redraw-and-reschedule step as a Handler.Callback. It invalidates the progress
 * bar and posts message 1 on the bar's own handler after frameDelay. Returning true tells that
 * handler the message is consumed, so the handler's own handleMessage is not called.
 */
package app.tv.progress.internal;

import android.os.Handler;
import android.os.Message;

import com.orange.life.media.iptv.tiktv.view.custom.video.VideoLoadingProgressbar;

public final class ProgressRefreshCallback implements Handler.Callback {
    public final VideoLoadingProgressbar owner;

    public ProgressRefreshCallback(VideoLoadingProgressbar progressBar) {
        this.owner = progressBar;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        VideoLoadingProgressbar progressbar = owner;
        progressbar.invalidate();
        progressbar.handler.sendEmptyMessageDelayed(1, progressbar.frameDelay);
        return true;
    }
}
