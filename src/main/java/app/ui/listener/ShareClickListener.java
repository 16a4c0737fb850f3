/*
 * Shares text built from four string resources, with the current channel title from
 * CurrentSelection.selectedGroup placed after the first resource.
 */
package app.ui.listener;

import android.view.View;

import com.orange.life.media.iptv.tiktv.R;
import com.orange.life.media.iptv.tiktv.view.ui.activity.FullScreenActivity;

import app.core.util.CurrentSelection;
import app.util.AppUtils;

public final class ShareClickListener implements View.OnClickListener {

    public final FullScreenActivity activity;

    public ShareClickListener(FullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // selectedGroup is set in TvPlayerFragment.onResume. The last two resources are joined
        // without a space.
        AppUtils.shareText(this.activity, this.activity.getString(R.string.share_tip1) +
                " " + CurrentSelection.selectedGroup + " " +
                this.activity.getString(R.string.share_tip2) + " " +
                this.activity.getString(R.string.share_tip3) +
                this.activity.getString(R.string.share_tip4));
    }
}
