// Stand-in for the Aliyun player's AliPlayerGlobalSettings (com.aliyun.player, not served by a registry).
package com.aliyun.player;

/**
 * setUseHttp2 does nothing in this stub, whereas in the Aliyun player it turns on HTTP/2 for its
 * requests.
 */
public class AliPlayerGlobalSettings {
    /** Nothing to set: the stand-in's request is a plain HttpURLConnection. */
    public static void setUseHttp2(boolean use) {
    }
}
