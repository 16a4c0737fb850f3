/*
 * Handles a tap on a channel-list row by gating the full-screen player behind a shared counter. A
 * tap is debounced, then written into CurrentSelection before any launch, so the started screen
 * can read it. AdCounters.spareCount decides whether the tap goes straight to FullScreenActivity
 * or to an interstitial first.
 */
package app.tv.category;

import android.content.Intent;
import android.view.View;

import com.orange.life.media.iptv.tiktv.BaseApplication;
import com.orange.life.media.iptv.tiktv.view.ui.activity.BaseActivity;
import com.orange.life.media.iptv.tiktv.view.ui.activity.FullScreenActivity;

import app.core.ads.AdCounters;
import app.core.util.CurrentSelection;
import app.tv.fragment.FullScreenTask;
import app.tv.fragment.ToggleAdapterListener;
import app.tv.fragment.ToggleFragment;
import app.tv.player.IptvInfo;

/**
 * Text-list item click: records the item's title and channel address, then starts
 * FullScreenActivity either directly or through showInterstitialAd with a FullScreenTask.
 */
public final class AdGateClickListener implements View.OnClickListener {
    public final TextListAdapter adapter;
    public final IptvInfo item;
    public long lastClickTime;

    @Override
    public final void onClick(View view) {
        // Without an adapter listener the tap does nothing. The listener must be a
        // ToggleAdapterListener, or the cast throws ClassCastException.
        TextListAdapter.TextItemListener listener = adapter.listener;
        if (listener != null) {
            ToggleFragment fragment = ((ToggleAdapterListener) listener).fragment;
            // Click debounce: a tap within 500 ms of the last one taken is ignored.
            if (System.currentTimeMillis() - lastClickTime >= 500L) {
                lastClickTime = System.currentTimeMillis();
                // The group field receives the item's title and the name field its video URL.
                CurrentSelection.selectedGroup = item.title;
                CurrentSelection.selectedName = item.videoUrl;
                if (fragment.isAdded()) {
                    int adLevel = BaseApplication.coolStartCount;
                    boolean showAd = false;
                    int count;
                    // Every third click goes through an interstitial.
                    if (adLevel > 1) {
                        // With coolStartCount above 1 and a counter of 0, (0 + 1) % 3 is 1, so the
                        // very first tap shows an ad; counters 1 and 2 only advance.
                        count = AdCounters.spareCount;
                        if ((count + 1) % 3 != 1) {
                            AdCounters.spareCount = count + 1;
                        } else {
                            showAd = true;
                        }
                    } else {
                        count = AdCounters.spareCount;
                        // At a cold start count of 1 or less, counters 0 and 1 advance, and a
                        // counter of 2 gives 3 % 3 = 0, so the third tap shows an ad.
                        if ((count + 1) % 3 != 0) {
                            AdCounters.spareCount = count + 1;
                        } else {
                            showAd = true;
                        }
                    }
                    if (showAd) {
                        if (BaseActivity.isAdReady()) {
                            // The counter only moves past the ad slot when an ad is ready, so a
                            // tap with no ad loaded leaves it there and the next tap tries again.
                            AdCounters.spareCount++;
                        }
                        BaseActivity.showInterstitialAd(fragment.requireActivity(), new FullScreenTask(fragment));
                    } else {
                        fragment.startActivity(new Intent(fragment.requireContext(), FullScreenActivity.class));
                    }
                }
            }
        }
    }

    public AdGateClickListener(TextListAdapter adapter, IptvInfo inf) {
        this.adapter = adapter;
        this.item = inf;
    }
}
