package app.tv.fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.orange.life.media.iptv.tiktv.R;

/**
 * Singleton tab callback; it holds no state, so one instance serves every tab.
 */
public final class LocalWorldTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public static final LocalWorldTabConfigurator INSTANCE = new LocalWorldTabConfigurator();

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Position 0 takes R.string.local and 1 takes R.string.world; any other position skips
        // both and leaves the tab's text unset.
        if (position != 0) {
            if (position == 1) {
                tab.setText(R.string.world);
            }
        } else {
            tab.setText(R.string.local);
        }
    }
}
