// Stand-in for the Aliyun video player (com.aliyun.player, not served by a registry): it checks the source's address, decodes no video.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * prepare() requests the source's address off the main thread and reports on the main looper:
 * an answer below 400 gives onPrepared then onRenderingStart, an HTTP error or a failed request
 * gives onError. Nothing is reported once the player is stopped or released.
 */
public class AliPlayer implements IPlayer {
    private static final int IDLE = 0, PREPARING = 1, PREPARED = 2, STARTED = 3, PAUSED = 4, STOPPED = 5;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PlayerConfig config = new PlayerConfig();
    private UrlSource source;
    private int state = IDLE;
    private boolean mute;
    private OnPreparedListener onPreparedListener;
    private OnRenderingStartListener onRenderingStartListener;
    private OnErrorListener onErrorListener;

    public void setDataSource(UrlSource source) {
        this.source = source;
    }

    public PlayerConfig getConfig() {
        return config;
    }

    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    public void prepare() {
        state = PREPARING;
        // Started once the caller's current main-thread work is done, so the config and listeners
        // it sets right after prepare() apply.
        mainHandler.post(() -> new Thread(this::request).start());
    }

    private void request() {
        ErrorCode code;
        for (int attempt = 0; ; attempt++) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(source.getUri()).openConnection();
                connection.setConnectTimeout(config.mNetworkTimeout);
                connection.setReadTimeout(config.mNetworkTimeout);
                int status = connection.getResponseCode();
                connection.disconnect();
                code = status == 403 ? ErrorCode.ERROR_NETWORK_HTTP_403
                        : status == 404 ? ErrorCode.ERROR_NETWORK_HTTP_404
                        : status >= 500 ? ErrorCode.ERROR_NETWORK_HTTP_5XX
                        : status >= 400 ? ErrorCode.ERROR_NETWORK_HTTP_4XX : null;
                break;
            } catch (IOException e) {
                code = e instanceof SocketTimeoutException ? ErrorCode.ERROR_LOADING_TIMEOUT
                        : ErrorCode.ERROR_NETWORK_COULD_NOT_CONNECT;
                if (attempt >= config.mNetworkRetryCount) {
                    break;
                }
            }
        }
        ErrorCode error = code;
        mainHandler.post(() -> report(error));
    }

    private void report(ErrorCode error) {
        if (state == STOPPED) {
            return;
        }
        if (error != null) {
            if (onErrorListener != null) {
                onErrorListener.onError(new ErrorInfo(error));
            }
            return;
        }
        if (state == PREPARING) {
            state = PREPARED;
        }
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared();
        }
        if (onRenderingStartListener != null) {
            onRenderingStartListener.onRenderingStart();
        }
    }

    @Override
    public void start() {
        state = STARTED;
    }

    @Override
    public void pause() {
        state = PAUSED;
    }

    @Override
    public void stop() {
        state = STOPPED;
    }

    public void release() {
        // Only marks the player stopped, so later reports are dropped; the Aliyun player frees its
        // native player here.
        state = STOPPED;
    }

    @Override
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    @Override
    public boolean isMute() {
        return mute;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        onRenderingStartListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    /** Kept for the call only: a stand-in stream never ends. */
    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    /** Kept for the call only: nothing is buffered. */
    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
    }

    /** Nothing is drawn on it. */
    public void setSurface(Surface surface) {
    }

    public void surfaceChanged() {
    }

    public void setLoop(boolean loop) {
    }

    public void selectTrack(int index) {
    }

    public void setTraceId(String traceId) {
    }
}
