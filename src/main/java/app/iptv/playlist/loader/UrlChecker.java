package app.iptv.playlist.loader;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealCall;

import java.io.IOException;

/**
 * Sends one request to a stream URL and reports true only for HTTP 200. Any other status, such as
 * 404 or 500, reports false, and so do an IOException such as a timeout and an address that is
 * no valid HTTP URL.
 */
public final class UrlChecker implements Runnable {
    public final OkHttpClient client;
    public final M3uLoadingDialog.ResultListener listener;
    public final String url;

    public UrlChecker(String url, OkHttpClient client, M3uLoadingDialog.ResultListener listener) {
        this.url = url;
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final void run() {
        String url = this.url;
        OkHttpClient client = this.client;
        M3uLoadingDialog.ResultListener checkResultHandler = this.listener;
        String unused = M3uLoadingDialog.tagName;
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            boolean reachable = false;
            Response response = client.newCall(builder.build()).execute();
            response.close();
            // With a null listener the request is still sent, but no result is reported.
            if (checkResultHandler != null) {
                if (response.code() == 200) {
                    reachable = true;
                }
                ((CheckResultHandler) checkResultHandler).onUrlChecked(reachable);
            }
        } catch (IOException | IllegalArgumentException e) {
            if (checkResultHandler != null) {
                ((CheckResultHandler) checkResultHandler).onUrlChecked(false);
            }
        }
    }
}
