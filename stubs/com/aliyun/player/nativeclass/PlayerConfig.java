// Stand-in for the Aliyun player's PlayerConfig (com.aliyun.player, not served by a registry).
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    /** Connect and read timeout of the request, in ms. */
    public int mNetworkTimeout = 15000;
    /** Further attempts after a failed request. */
    public int mNetworkRetryCount = 2;
}
