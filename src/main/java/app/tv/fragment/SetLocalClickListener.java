/*
 * Starts SetLocalActivity through MeFragment's own startActivity when the set-local row is tapped.
 * A click while the fragment is detached is ignored.
 */
package app.tv.fragment;

import android.content.Intent;
import android.view.View;

import com.orange.life.media.iptv.tiktv.view.ui.activity.SetLocalActivity;

public final class SetLocalClickListener implements View.OnClickListener {
    public final MeFragment fragment;

    public SetLocalClickListener(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public final void onClick(View view) {
        MeFragment host = this.fragment;
        if (host.isAdded()) {
            host.startActivity(new Intent(host.requireContext(), SetLocalActivity.class));
        }
    }
}
