package app.tv.fragment;

import android.view.View;

import com.orange.life.media.iptv.tiktv.view.ui.activity.BaseActivity;

import app.util.AppUtils;

public final class UpdateSourceClickListener implements View.OnClickListener {
    public final MeFragment fragment;

    public UpdateSourceClickListener(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public final void onClick(View view) {
        MeFragment meFragment = this.fragment;
        AppUtils.trackEvent("me_page_update_source");
        // The click is logged first, so it is counted even if the ad gate never lets the user through. The
        // update continues only in ShowUpdateDialogTask.
        BaseActivity.showInterstitialAd(meFragment.requireActivity(), new ShowUpdateDialogTask(meFragment));
    }
}
