// Stand-in for the Aliyun player's ErrorInfo (com.aliyun.player, not served by a registry).
package com.aliyun.player.bean;

public class ErrorInfo {
    private final ErrorCode code;

    public ErrorInfo(ErrorCode code) {
        this.code = code;
    }

    public ErrorCode getCode() {
        return code;
    }
}
