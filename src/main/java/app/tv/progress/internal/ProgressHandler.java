/*
 * Drives repeated redraws of a VideoLoadingProgressbar on a given looper. Each handled message
 * invalidates the owner and posts the next message (what 1) after the owner's frameDelay, so one
 * message starts a loop that keeps itself going.
 */
package app.tv.progress.internal;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.orange.life.media.iptv.tiktv.view.custom.video.VideoLoadingProgressbar;

@SuppressLint("HandlerLeak")
public class ProgressHandler extends Handler {
    public final VideoLoadingProgressbar owner;
    public ProgressHandler(VideoLoadingProgressbar owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        owner.invalidate();
        sendEmptyMessageDelayed(1, owner.frameDelay);
    }
}
