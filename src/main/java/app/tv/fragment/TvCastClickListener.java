/*
 * Handles the cast button on TvFragment. After logging the click, it shows a not-supported toast
 * on older systems. Otherwise, if the fragment is added, it runs the ad gate with a
 * ShowProgressTask follow-up.
 */
package app.tv.fragment;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.orange.life.media.iptv.tiktv.R;
import com.orange.life.media.iptv.tiktv.view.ui.activity.BaseActivity;

import app.util.AppUtils;

public final class TvCastClickListener implements View.OnClickListener {
    public final TvFragment fragment;

    public TvCastClickListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final void onClick(View view) {
        TvFragment tvFragment = this.fragment;
        AppUtils.logEvent("tv_page_cast_click");
        int sdkInt = Build.VERSION.SDK_INT;
        // API levels below 22 only get a toast; no ad gate is shown.
        if (sdkInt < Build.VERSION_CODES.LOLLIPOP_MR1) {
            Toast.makeText(tvFragment.requireContext(), tvFragment.getString(R.string.system_not_supported), Toast.LENGTH_SHORT).show();
        } else if (tvFragment.isAdded()) {
            BaseActivity.showInterstitialAd(tvFragment.requireActivity(), new ShowProgressTask(tvFragment));
        }
    }
}
