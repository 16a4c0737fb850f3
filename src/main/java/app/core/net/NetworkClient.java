package app.core.net;

import g.a0;

public class NetworkClient {
    public static NetworkClient instance;
    public final a0 httpClient = new a0(new a0.a_2());

    /**
     * DownloadCallback casts implementers of this interface to DownloadDialogHolder.
     */
    public interface ClientOptions {
    }
}
