/*
 * Supplies a ViewPager2 attached to an activity with two pages: a ResetFragment at position 0 and
 * a TutorialFragment at position 1. Both are built once in the constructor and kept in the
 * fragments list, which createFragment and getItemCount then read.
 */
package app.tv.category;

import android.os.Bundle;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.tv.fragment.ResetFragment;
import app.tv.fragment.TutorialFragment;

import java.util.ArrayList;
import java.util.List;

public class ChannelPagerAdapter extends FragmentStateAdapter {

    public final List<Fragment> fragments = new ArrayList<>();

    public ChannelPagerAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager(), activity.getLifecycle());
        fragments.clear();
        Fragment tvFragment = new ResetFragment();
        tvFragment.setArguments(new Bundle());
        fragments.add(tvFragment);
        Fragment toggleFragment = new TutorialFragment();
        toggleFragment.setArguments(new Bundle());
        fragments.add(toggleFragment);
    }

    /**
     * Returns the prebuilt instance rather than a new one, so position must be 0 or 1; any other
     * index makes the list throw.
     */
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
