/*
 * Sets up a ViewPager2 of pages and the bottom navigation; each gets a listener holding this
 * activity, so that each can follow the other. The pager opens at initialTab without animation.
 * Each creation may then show one dialog: an add-playlist prompt when no playlist has been used,
 * otherwise a rating prompt.
 */
package com.orange.life.media.iptv.tiktv.view.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.orange.life.media.iptv.tiktv.BaseApplication;
import com.orange.life.media.iptv.tiktv.R;
import com.release.alert.Alert;

import app.tv.category.VideoPagerAdapter;
import app.ui.listener.MainNavigationListener;
import app.ui.listener.MainPageChangeCallback;
import app.ui.listener.NoopMainClickListener;
import app.ui.listener.RateAppClickListener;
import app.ui.listener.RateClickListener;
import app.ui.listener.ResetClickListener;
import app.util.AppUtils;

/**
 * The main screen: four pages (TV, channels by country, websites, me) kept in step with the
 * bottom navigation.
 */
public class MainActivity extends BaseActivity {
    /**
     * Static, so a value set before the launch survives into the next onCreate, which opens that
     * page.
     */
    public static int initialTab = 0;
    public ViewPager2 viewPager;
    public BottomNavigationView bottomNav;
    public boolean isInTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = findViewById(R.id.vp2_main);
        bottomNav = findViewById(R.id.bnv_main);
        viewPager.setAdapter(new VideoPagerAdapter(this));
        viewPager.registerOnPageChangeCallback(new MainPageChangeCallback(this));
        bottomNav.setOnNavigationItemSelectedListener(new MainNavigationListener(this));
        // Passing false skips the scroll animation, so the chosen page appears directly.
        viewPager.setCurrentItem(initialTab, false);
        // With no playlist yet, offer to add one; otherwise ask for a rating from the second cold
        // start on, until the user has answered.
        if (TextUtils.isEmpty(BaseApplication.lastUsedM3uUri)) {
            new Alert(this).builder()
                    .setMsg(getString(R.string.no_m3u_tip))
                    .setPositiveButton(getString(R.string.add_m3u), new ResetClickListener(this))
                    .setNegativeButton(getString(R.string.later), NoopMainClickListener.instance)
                    .show();
        } else if (BaseApplication.coolStartCount > 1
                && !(Boolean) AppUtils.getPreference(this, "is_already_rated", false)) {
            // This prompt needs coolStartCount of at least 2 and an is_already_rated preference
            // that is still false; the false default makes a missing key count as unrated.
            new Alert(this).builder()
                    .setMsg(getString(R.string.rate_tip))
                    .setPositiveButton(getString(R.string.rate_now), new RateAppClickListener(this))
                    .setNegativeButton(getString(R.string.rate_never), new RateClickListener(this))
                    .show();
        }
    }

    public void showWebsitesPage() {
        // Index 2 is the websites page, the third in the pager order.
        viewPager.setCurrentItem(2, false);
    }
}
