package app.ui.listener;

import android.text.TextUtils;

import com.orange.life.media.iptv.tiktv.view.ui.activity.BaseActivity;
import com.orange.life.media.iptv.tiktv.view.ui.activity.SetLocalActivity;

import app.tv.category.CountryAdapter;
import app.util.AppUtils;

public final class LocalCountryListener implements CountryAdapter.CountryListener {

    public final SetLocalActivity activity;

    public LocalCountryListener(SetLocalActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty or null codes are ignored. The code is saved before the ad gate, so it stays stored
     * even if the gate never lets the user through.
     */
    @Override
    public void onCountrySelected(String countryCode) {
        if (!TextUtils.isEmpty(countryCode)) {
            AppUtils.savePreference(this.activity, "local_country_code", countryCode);
            BaseActivity.showInterstitialAd(this.activity, new LocalSetupCallback(
                    this.activity
            ));
        }
    }
}
