package app.tv.fragment;

import com.google.android.material.tabs.TabLayout;
import com.orange.life.media.iptv.tiktv.R;

/**
 * Singleton tab callback; it holds no state, so one instance serves every tab.
 */
public final class LocalWorldTabConfigurator implements d.d.b.b.c0.e_2.b_2 {
    public static final LocalWorldTabConfigurator INSTANCE = new LocalWorldTabConfigurator();

    @Override // d.d.b.b.c0.e_2.b_2
    public final void a(TabLayout.g_2 tab, int position) {
        int unused = TvFragment.DEFAULT_POSITION;
        // Position 0 takes R.string.local and 1 takes R.string.world; any other position skips
        // both but still reaches tab.a().
        if (position != 0) {
            if (position == 1) {
                tab.b(R.string.world);
            }
        } else {
            tab.b(R.string.local);
        }
        tab.a();
    }
}
