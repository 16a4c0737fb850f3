/*
 * Supplies the activity-level ViewPager2 with four pages in fixed order: TvFragment at 0,
 * ToggleFragment at 1, WebsiteFragment at 2 and MeFragment at 3. Each page is built once with an
 * empty arguments bundle and stored in fragments. createFragment hands back the stored instance
 * for a position, and getItemCount reports the list size, 4.
 */
package app.tv.category;

import android.os.Bundle;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.tv.fragment.MeFragment;
import app.tv.fragment.ToggleFragment;
import app.tv.fragment.TvFragment;
import app.tv.fragment.WebsiteFragment;

import java.util.ArrayList;
import java.util.List;

public class VideoPagerAdapter extends FragmentStateAdapter {

    public final List<Fragment> fragments = new ArrayList<>();

    /**
     * The order of the blocks below sets the page positions, so reordering them changes which page
     * each index shows.
     */
    public VideoPagerAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager(), activity.getLifecycle());
        fragments.clear();
        TvFragment tvFragment = new TvFragment();
        tvFragment.setArguments(new Bundle());
        fragments.add(tvFragment);

        ToggleFragment toggleFragment = new ToggleFragment();
        toggleFragment.setArguments(new Bundle());
        fragments.add(toggleFragment);

        WebsiteFragment websiteFragment = new WebsiteFragment();
        websiteFragment.setArguments(new Bundle());
        fragments.add(websiteFragment);

        MeFragment meFragment = new MeFragment();
        meFragment.setArguments(new Bundle());
        fragments.add(meFragment);
    }


    /**
     * Valid positions are 0 to 3; any other position throws from the list.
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
