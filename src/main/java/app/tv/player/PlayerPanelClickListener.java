/*
 * Handles a tap on the player panel. With the failure tip showing, it retries playback and hides
 * the tip. Otherwise, if the fragment is attached, it opens FullScreenActivity either directly or
 * through BaseActivity.showInterstitialAd, chosen by the shared AdCounters.spareCount and
 * BaseApplication.coolStartCount.
 */
package app.tv.player;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.orange.life.media.iptv.tiktv.BaseApplication;
import com.orange.life.media.iptv.tiktv.view.ui.activity.BaseActivity;
import com.orange.life.media.iptv.tiktv.view.ui.activity.FullScreenActivity;

import app.core.ads.AdCounters;

public final class PlayerPanelClickListener implements View.OnClickListener {
    public final TvPlayerFragment fragment;
    public PlayerPanelClickListener(TvPlayerFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        TvPlayerFragment fragment = this.fragment;
        TextView textView = fragment.failTipText;
        if (textView != null && textView.isShown()) {
            fragment.startPlayback();
            fragment.failTipText.setVisibility(View.GONE);
        } else if (fragment.isAdded()) {
            // Every third click goes through BaseActivity before full screen opens
            boolean deferLaunch = true;
            if (BaseApplication.coolStartCount > 1) {
                // Example with coolStartCount above 1 and spareCount 0: (0+1)%3 is 1, so the click
                // defers, and if an ad is ready spareCount becomes 1. Counts 1 and 2 then open
                // directly, and count 3 defers again.
                if (((AdCounters.spareCount + 1) % 3) != 1) {
                    deferLaunch = false;
                    ++AdCounters.spareCount;
                }
            } else {
                // In this branch the deferred click comes when spareCount%3 is 2 instead of 0.
                if (((AdCounters.spareCount + 1) % 3) != 0) {
                    deferLaunch = false;
                    ++AdCounters.spareCount;
                }
            }
            if (deferLaunch) {
                // A deferred click advances the count only when an ad is ready. Without one,
                // spareCount stays put and every click defers.
                if (BaseActivity.isAdReady()) {
                    AdCounters.spareCount += 1;
                }
                BaseActivity.showInterstitialAd(fragment.requireActivity(), new FullScreenLauncher(fragment));
            } else {
                fragment.startActivity(new Intent(fragment.requireContext(), FullScreenActivity.class));
            }
        }
    }
}
