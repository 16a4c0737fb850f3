/*
 * Links a tab strip to a two-page ViewPager2 through TabLayoutMediator and opens the page given by
 * defaultTab.
 */
package com.orange.life.media.iptv.tiktv.view.ui.activity;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.orange.life.media.iptv.tiktv.R;

import app.tv.category.ChannelPagerAdapter;
import app.ui.listener.NoopResetClickListener;
import app.ui.listener.TabConfigurator;

/**
 * The playlist source screen: tabs "Add M3U" (ResetFragment) and "Tutorial" (TutorialFragment).
 */
public class ResetActivity extends BaseActivity {
    /**
     * Static and read in onCreate, so setting it before the launch picks the opening tab, where 0
     * is the first.
     */
    public static int defaultTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset);
        findViewById(R.id.tv_reset_title).setOnClickListener(NoopResetClickListener.instance);
        TabLayout tabLayout = findViewById(R.id.tab_reset);
        ViewPager2 viewPager = findViewById(R.id.vp2_reset);
        viewPager.setAdapter(new ChannelPagerAdapter(this));
        // attach must come after setAdapter, because the mediator builds its tabs from the
        // adapter's items.
        new TabLayoutMediator(tabLayout, viewPager, TabConfigurator.instance).attach();
        viewPager.setCurrentItem(defaultTab, false);
    }
}
