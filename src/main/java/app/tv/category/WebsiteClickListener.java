/*
 * Handles a tap on a website row: it debounces, logs an analytics event, opens WebsiteActivity and
 * then may show an interstitial. Title and link travel to WebsiteActivity as intent extras named
 * "title" and "link". AdCounters.websiteCount sets the ad rhythm, using the same rule as the
 * channel list but with its own counter.
 */
package app.tv.category;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.orange.life.media.iptv.tiktv.BaseApplication;
import com.orange.life.media.iptv.tiktv.view.ui.activity.BaseActivity;
import com.orange.life.media.iptv.tiktv.view.ui.activity.WebsiteActivity;
import com.umeng.analytics.MobclickAgent;

import app.util.AppUtils;
import app.core.ads.AdCounters;
import app.core.model.WebsiteItem;
import app.tv.fragment.SearchOwnerCallback;

public final class WebsiteClickListener implements View.OnClickListener {
    public final WebsiteAdapter adapter;
    public final WebsiteItem websiteItem;
    public long lastClickTime;

    @Override
    public final void onClick(View view) {
        WebsiteAdapter.WebsiteClickListener listItemListener = this.adapter.listener;
        if (listItemListener != null) {
            String title = websiteItem.name;
            String link = websiteItem.url;
            // The adapter's listener must be a SearchOwnerCallback; its owner fragment is used to
            // start the activity.
            Fragment fragment = ((SearchOwnerCallback) listItemListener).owner;
            // Click debounce: a tap within 500 ms of the last one taken is ignored.
            if (System.currentTimeMillis() - lastClickTime >= 500L) {
                lastClickTime = System.currentTimeMillis();
                if (!TextUtils.isEmpty(title)) {
                    Context context = AppUtils.context;
                    if (context != null) {
                        // The analytics event is sent only when the title is non-empty and
                        // AppUtils.context is set, and it is sent even if the fragment is
                        // detached.
                        MobclickAgent.onEvent(context, "website_select", title);
                    }
                }
                if (fragment.isAdded()) {
                    Intent intent = new Intent(fragment.requireContext(), WebsiteActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("link", link);
                    // The website screen is started before the ad check, so any interstitial
                    // appears after that launch has been requested.
                    fragment.startActivity(intent);
                    int adLevel = BaseApplication.coolStartCount;
                    boolean showAd = false;
                    int count;
                    // Every third click also shows an interstitial.
                    if (adLevel > 1) {
                        count = AdCounters.websiteCount;
                        // With coolStartCount above 1, a counter of 0 gives (0 + 1) % 3 = 1, so
                        // the first accepted tap triggers an ad.
                        if ((count + 1) % 3 != 1) {
                            AdCounters.websiteCount = count + 1;
                        } else {
                            showAd = true;
                        }
                    } else {
                        count = AdCounters.websiteCount;
                        // Otherwise a counter of 2 gives 3 % 3 = 0, so the ad comes on the third
                        // tap.
                        if ((count + 1) % 3 != 0) {
                            AdCounters.websiteCount = count + 1;
                        } else {
                            showAd = true;
                        }
                    }
                    if (showAd) {
                        if (BaseActivity.isAdReady()) {
                            // If no ad is ready, the counter stays put and the next tap tries the
                            // ad again.
                            AdCounters.websiteCount++;
                        }
                        // Passes no follow-up task, because navigation has already happened.
                        BaseActivity.showInterstitialAd(fragment.requireActivity(), null);
                    }
                }
            }
        }
    }

    public WebsiteClickListener(WebsiteAdapter adapter, WebsiteItem item) {
        this.adapter = adapter;
        this.websiteItem = item;
    }
}
