/*
 * Opens ResetActivity from the Me screen's reset-source row, logging the event only when the
 * fragment is added. A click while the fragment is detached does nothing.
 */
package app.tv.fragment;

import android.content.Intent;
import android.view.View;

import com.orange.life.media.iptv.tiktv.view.ui.activity.ResetActivity;

import app.util.AppUtils;

public final class ResetSourceClickListener implements View.OnClickListener {
    public final MeFragment fragment;

    public ResetSourceClickListener(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public final void onClick(View view) {
        MeFragment host = this.fragment;
        if (host.isAdded()) {
            AppUtils.logEvent("me_page_reset_m3u");
            host.requireContext().startActivity(new Intent(host.requireContext(), ResetActivity.class));
        }
    }
}
