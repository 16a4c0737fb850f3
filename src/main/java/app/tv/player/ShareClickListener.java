/*
 * Shares a text invitation from the player fragment and logs a share event. The text joins
 * share_tip1, CurrentSelection.selectedGroup, share_tip2 and share_tip3 with single spaces, then
 * appends share_tip4 with no space.
 */
package app.tv.player;

import android.view.View;

import com.orange.life.media.iptv.tiktv.R;

import app.util.AppUtils;

import app.core.util.CurrentSelection;

public final class ShareClickListener implements View.OnClickListener {
    public final TvPlayerFragment fragment;
    public ShareClickListener(TvPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TvPlayerFragment tvPlayerFragment = this.fragment;
        String result = tvPlayerFragment.getString(R.string.share_tip1) + " " + CurrentSelection.selectedGroup + " " + tvPlayerFragment.getString(R.string.share_tip2) + " " + tvPlayerFragment.getString(R.string.share_tip3) +
            tvPlayerFragment.getString(R.string.share_tip4);
        // The text is built first, but sharing and logging run only while the fragment is
        // attached.
        if (tvPlayerFragment.isAdded()) {
            AppUtils.shareText(tvPlayerFragment.requireContext(), result);
            AppUtils.logEvent("tv_page_share_click");
        }
    }
}
