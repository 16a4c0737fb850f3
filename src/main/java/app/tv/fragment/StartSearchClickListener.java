package app.tv.fragment;

import android.view.View;

import com.orange.life.media.iptv.tiktv.BaseApplication;
import com.orange.life.media.iptv.tiktv.view.ui.activity.BaseActivity;

import app.util.AppUtils;

public final class StartSearchClickListener implements View.OnClickListener {
    public final ResetFragment fragment;

    public StartSearchClickListener(ResetFragment resetFragment) {
        this.fragment = resetFragment;
    }

    @Override
    public final void onClick(View view) {
        ResetFragment resetFragment = this.fragment;
        if (resetFragment.urlInput.getText() != null) {
            AppUtils.logEvent("reset_page_start_click");
            String uri = resetFragment.urlInput.getText().toString().replaceAll(" ", "");
            // Saved to preferences and to BaseApplication.lastUsedM3uUri before the ad gate, so
            // even a gate that never lets the user through changes the address later refreshes use.
            AppUtils.savePreference(resetFragment.requireContext(), "last_used_m3u_uri", uri);
            BaseApplication.lastUsedM3uUri = uri;
            if (resetFragment.isAdded()) {
                BaseActivity.showInterstitialAd(resetFragment.requireActivity(), new ShowDownloadDialogTask(resetFragment, uri));
            }
        }
    }
}
