/*
 * Supplies a ViewPager2 nested inside a fragment with two TvPageFragment pages that differ only in
 * tvCategory: "tv_local" at position 0 and "tv_world" at position 1. Using the host fragment's
 * child manager and lifecycle ties the pages to that fragment rather than to the activity.
 */
package app.tv.category;

import android.os.Bundle;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.fragment.app.Fragment;

import app.tv.fragment.TvPageFragment;

import java.util.ArrayList;
import java.util.List;

public class LocalWorldPagerAdapter extends FragmentStateAdapter {

    public final List<Fragment> fragments = new ArrayList<>();

    public LocalWorldPagerAdapter(Fragment fragment) {
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());
        fragments.clear();
        TvPageFragment tvFragment = new TvPageFragment();
        tvFragment.setArguments(new Bundle());
        // The category is assigned to the field directly, and the arguments bundle stays empty.
        tvFragment.tvCategory = "tv_local";
        fragments.add(tvFragment);
        TvPageFragment tvPageFragment = new TvPageFragment();
        tvPageFragment.setArguments(new Bundle());
        tvPageFragment.tvCategory = "tv_world";
        fragments.add(tvPageFragment);
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
