/*
 * Refills ToggleFragment's channel list whenever the country list reports a selection.
 * ToggleFragment sets it as the country adapter's listener once both adapters exist.
 */
package app.tv.fragment;

import java.util.ArrayList;

import app.tv.category.CountryAdapter;
import app.tv.category.TextListAdapter;

public final class CountryChangeListener implements CountryAdapter.CountryListener {
    public final ToggleFragment fragment;

    public CountryChangeListener(ToggleFragment toggleFragment) {
        this.fragment = toggleFragment;
    }

    @Override
    public final void onCountrySelected(String countryCode) {
        ToggleFragment toggleFragment = this.fragment;
        // Skips the refill if the channel adapter has not been built yet or the fragment is no
        // longer added, so a late callback changes nothing.
        if (toggleFragment.channelAdapter != null && toggleFragment.isAdded()) {
            ArrayList channelItems = new ArrayList<>(toggleFragment.getChannelsByGroup(countryCode));
            TextListAdapter channelAdapter = toggleFragment.channelAdapter;
            channelAdapter.items.clear();
            channelAdapter.items.addAll(channelItems);
            channelAdapter.notifyDataSetChanged();
        }
    }
}
