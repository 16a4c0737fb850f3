/*
 * Reacts to a player error for one stream uri. It stops the player, clears shouldResume, hides the
 * loading bar and poster and shows the failure tip. When the error code's name is in
 * BaseApplication.errorCodes and the uri is not yet recorded, the uri is saved as an
 * UnavailableM3u8 row and added to the in-memory set. For "tv_local" sources, the stored last
 * played uri is then moved to an earlier playable channel.
 */
package app.tv.player;

import android.view.View;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.orange.life.media.iptv.tiktv.BaseApplication;
import com.orange.life.media.iptv.tiktv.model.db.UnavailableM3u8;

import app.util.AppUtils;

import java.util.List;

public final class PlayerErrorListener implements IPlayer.OnErrorListener {
    public final TvPlayerFragment fragment;
    public final String uri;
    public PlayerErrorListener(TvPlayerFragment fragment, String uri) {
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        TvPlayerFragment player = this.fragment;
        String uri = this.uri;
        player.player.stop();
        player.shouldResume = false;
        player.loadingBar.setVisibility(View.GONE);
        player.failTipText.setVisibility(View.VISIBLE);
        player.posterImage.setVisibility(View.GONE);
        // The set check keeps the same uri from being saved twice.
        if (BaseApplication.errorCodes.contains(errorInfo.getCode().name()) && !BaseApplication.unavailableUrls.contains(uri)) {
            UnavailableM3u8 m3u8 = new UnavailableM3u8(uri);
            m3u8.save();
            BaseApplication.unavailableUrls.add(uri);
            String videoUrl;
            if (player.sourceType.equals("tv_local")) {
                List<IptvInfo> list = player.getLocalChannels();
                // Example: with list A, B, C, C current and B unavailable, i starts at 1, skips B,
                // saves A's url and returns. If the channel is not in the list, indexOf gives -1
                // and the loop is skipped.
                int currIndex = list.indexOf(player.channel);
                // Remember the nearest earlier channel that is still playable
                for (int i = currIndex - 1; i >= 0; i--) {
                    IptvInfo lastChannel = list.get(i);
                    videoUrl = lastChannel.videoUrl;
                    if (!BaseApplication.unavailableUrls.contains(videoUrl)) {
                        AppUtils.savePreference(player.requireContext(), "last_played_iptv_uri", videoUrl);
                        return;
                    }
                }
                // None earlier is playable, or the channel is the first: the stored url is cleared.
                AppUtils.savePreference(player.requireContext(), "last_played_iptv_uri", "");
            }
        }
    }
}
