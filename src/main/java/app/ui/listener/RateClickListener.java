/*
 * Sets the is_already_rated preference to true and does nothing else; unlike RateAppClickListener,
 * it opens no store page.
 */
package app.ui.listener;

import android.view.View;

import com.orange.life.media.iptv.tiktv.view.ui.activity.MainActivity;

import app.util.AppUtils;

public final class RateClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public RateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.savePreference(this.activity, "is_already_rated", Boolean.TRUE);
    }
}
