/*
 * A click on the banner opens a fixed app package through AppUtils.openPackage, using the banner's
 * own context.
 */
package app.ui.ad;

import android.view.View;

import com.orange.life.media.iptv.tiktv.view.ad.PushAdViewBanner;

import app.util.AppUtils;

public final class BannerClickListener implements View.OnClickListener {
    public final PushAdViewBanner banner;

    public BannerClickListener(PushAdViewBanner banner) {
        this.banner = banner;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.openPackage(banner.getContext(), "com.example.tool.remote.roku");
    }

}
