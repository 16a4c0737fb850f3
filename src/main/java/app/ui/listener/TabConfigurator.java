package app.ui.listener;

import com.google.android.material.tabs.TabLayout;
import com.orange.life.media.iptv.tiktv.R;
import com.orange.life.media.iptv.tiktv.view.ui.activity.ResetActivity;

public final class TabConfigurator implements d.d.b.b.c0.e_2.b_2 {

    public static final TabConfigurator instance = new TabConfigurator();

    /**
     * Position 0 is labelled add_m3u and position 1 tutorial. Any other position gets no label,
     * but tab.a() still runs for every tab.
     */
    @Override
    public void a(TabLayout.Tab tab, int position) {
        int defaultTab = ResetActivity.defaultTab;
        switch (position) {
            case 0:
                tab.b(R.string.add_m3u);
                break;
            case 1:
                tab.b(R.string.tutorial);
        }
        tab.a();
    }
}
