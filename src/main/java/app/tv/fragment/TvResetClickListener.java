/*
 * Starts ResetActivity when TvFragment's empty-playlist layout is tapped; TvFragment makes that
 * layout visible only while BaseApplication.lastUsedM3uUri is null or empty.
 */
package app.tv.fragment;

import android.content.Intent;
import android.view.View;

import com.orange.life.media.iptv.tiktv.view.ui.activity.ResetActivity;

public final class TvResetClickListener implements View.OnClickListener {
    public final TvFragment fragment;

    public TvResetClickListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final void onClick(View view) {
        TvFragment tvFragment = this.fragment;
        tvFragment.startActivity(new Intent(tvFragment.requireContext(), ResetActivity.class));
    }
}
