package app.ui.listener;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.orange.life.media.iptv.tiktv.R;
import com.orange.life.media.iptv.tiktv.view.ui.activity.ResetActivity;

public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    public static final TabConfigurator instance = new TabConfigurator();

    /**
     * Position 0 is labelled add_m3u and position 1 tutorial. Any other position gets no label,
     * and setText refreshes the tab view itself.
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        int defaultTab = ResetActivity.defaultTab;
        switch (position) {
            case 0:
                tab.setText(R.string.add_m3u);
                break;
            case 1:
                tab.setText(R.string.tutorial);
        }
    }
}
