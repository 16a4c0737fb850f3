// Stand-in for the Aliyun player's AliPlayerFactory (com.aliyun.player, not served by a registry).
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {
    public static AliPlayer createAliPlayer(Context context) {
        // The context is ignored here, whereas the Aliyun factory builds its native player with
        // it.
        return new AliPlayer();
    }
}
