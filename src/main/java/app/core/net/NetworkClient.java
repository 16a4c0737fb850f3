/*
 * Keeps a static slot for a shared client and one OkHttpClient; ClientOptions lists start, error,
 * progress and completion callbacks.
 */
package app.core.net;

import okhttp3.OkHttpClient;

public class NetworkClient {
    public static NetworkClient instance;
    public final OkHttpClient httpClient = new OkHttpClient(new OkHttpClient.Builder());

    public interface ClientOptions {
        void started(String message);

        void error(String message);

        void progress(int progress);

        void completed(String absolutePath);
    }
}
