/*
 * Opens the in-app web page screen on the privacy policy when clicked, passing a title and a link
 * as intent extras. The isAdded check drops clicks that arrive after the fragment is detached,
 * where requireContext would throw.
 */
package app.tv.fragment;

import android.content.Intent;
import android.view.View;

import com.orange.life.media.iptv.tiktv.view.ui.activity.WebsiteActivity;

public final class PolicyClickListener implements View.OnClickListener {
    public final MeFragment fragment;

    public PolicyClickListener(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public final void onClick(View view) {
        MeFragment meFragment = this.fragment;
        if (meFragment.isAdded()) {
            Intent intent = new Intent(meFragment.requireContext(), WebsiteActivity.class);
            intent.putExtra("title", "policy");
            intent.putExtra("link", "http://privacy.example/policy");
            meFragment.startActivity(intent);
        }
    }
}
