/*
 * Opens WebsiteActivity on a repository page when ResetFragment's search button is clicked,
 * passing the page title and address as the "title" and "link" extras.
 */
package app.tv.fragment;

import android.content.Intent;
import android.view.View;

import com.orange.life.media.iptv.tiktv.view.ui.activity.WebsiteActivity;

import app.util.AppUtils;

public final class GithubClickListener implements View.OnClickListener {
    public final ResetFragment fragment;

    public GithubClickListener(ResetFragment resetFragment) {
        this.fragment = resetFragment;
    }

    @Override
    public final void onClick(View view) {
        ResetFragment host = this.fragment;
        // The event is logged even when the fragment is detached and no activity is started.
        AppUtils.logEvent("reset_page_search_btn_click");
        if (host.isAdded()) {
            Intent intent = new Intent(host.requireContext(), WebsiteActivity.class);
            intent.putExtra("title", "Github");
            intent.putExtra("link", "https://github.com/iptv-org/iptv");
            host.startActivity(intent);
        }
    }
}
