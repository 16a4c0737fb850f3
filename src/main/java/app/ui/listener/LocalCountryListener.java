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
     * Empty or null codes are ignored. The code is saved before the permission request, so it
     * stays stored even if permission is refused.
     */
    @Override
    public void onCountrySelected(String countryCode) {
        if (!TextUtils.isEmpty(countryCode)) {
            AppUtils.savePreference(this.activity, "local_country_code", countryCode);
            BaseActivity.requestPrimaryPermission(this.activity, new LocalSetupCallback(
                    this.activity
            ));
        }
    }
}
