/*
 * While MeFragment is added, shares a text built from four string resources and the current group
 * name through AppUtils.shareText, then logs the click.
 */
package app.tv.fragment;

import android.view.View;

import com.orange.life.media.iptv.tiktv.R;

import app.core.util.CurrentSelection;
import app.util.AppUtils;

public final class ShareClickListener implements View.OnClickListener {
    public final MeFragment fragment;

    public ShareClickListener(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public final void onClick(View view) {
        MeFragment host = this.fragment;
        if (host.isAdded()) {
            // Spaces join every part except share_tip3 and share_tip4, which are concatenated
            // directly; a null selectedGroup appears as the text "null".
            String text = host.getString(R.string.share_tip1) + " " + CurrentSelection.selectedGroup + " " + host.getString(R.string.share_tip2) + " " + host.getString(R.string.share_tip3) + host.getString(R.string.share_tip4);
            AppUtils.shareText(host.requireContext(), text);
            AppUtils.logEvent("me_page_share_click");
        }
    }
}
