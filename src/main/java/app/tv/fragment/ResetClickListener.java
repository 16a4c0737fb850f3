/*
 * Starts ResetActivity when clicked. ToggleFragment sets it on the layout that it shows only while
 * BaseApplication.lastUsedM3uUri is null or empty, and the activity is started from that
 * fragment's context.
 */
package app.tv.fragment;

import android.content.Intent;
import android.view.View;

import com.orange.life.media.iptv.tiktv.view.ui.activity.ResetActivity;

public final class ResetClickListener implements View.OnClickListener {
    public final ToggleFragment fragment;

    public ResetClickListener(ToggleFragment toggleFragment) {
        this.fragment = toggleFragment;
    }

    @Override
    public final void onClick(View view) {
        ToggleFragment toggleFragment = this.fragment;
        toggleFragment.startActivity(new Intent(toggleFragment.requireContext(), ResetActivity.class));
    }
}
