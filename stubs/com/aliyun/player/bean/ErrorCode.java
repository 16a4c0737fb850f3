// Stand-in for the Aliyun player's ErrorCode (com.aliyun.player, not served by a registry): the codes the stand-in reports.
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_NETWORK_HTTP_403,
    ERROR_NETWORK_HTTP_404,
    ERROR_NETWORK_HTTP_4XX,
    ERROR_NETWORK_HTTP_5XX,
    ERROR_LOADING_TIMEOUT,
    ERROR_NETWORK_COULD_NOT_CONNECT
}
