/*
 * When TvFragment is added, asks AppUtils.openApp to open the app with a fixed package name. A
 * click while the fragment is detached does nothing.
 */
package app.tv.fragment;

import android.view.View;

import app.util.AppUtils;

public final class RokuAppClickListener implements View.OnClickListener {
    public final TvFragment fragment;

    public RokuAppClickListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final void onClick(View view) {
        androidx.fragment.app.Fragment host = this.fragment;
        if (host.isAdded()) {
            AppUtils.openApp(host.requireContext(), "com.orange.life.tool.remote.roku");
        }
    }
}
