/*
 * Builds channel and region lists for fragments from the shared static lists
 * BaseApplication.channels and BaseApplication.countries. getChannelsByGroup filters channels by
 * their country field. getLocalChannels and getChannelsFromOtherRegions both feed country codes
 * into it: the local code from ChannelUtils, or each other country's code in turn. getRegions puts
 * a "local" entry ahead of all countries. Each method returns a new empty list when the fragment
 * is not added to an activity.
 */
package app.tv.fragment;

import com.orange.life.media.iptv.tiktv.BaseApplication;
import com.orange.life.media.iptv.tiktv.R;

import app.core.model.Country;
import app.core.util.ChannelUtils;
import app.tv.player.IptvInfo;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChannelFragmentBase extends androidx.fragment.app.Fragment {
    /**
     * Returns channels whose country equals group, in the order of BaseApplication.channels. Null
     * entries are skipped, and an entry whose comparison throws, such as one with a null country,
     * is left out without stopping the loop.
     */
    public List<IptvInfo> getChannelsByGroup(String group) {
        ArrayList<IptvInfo> arrayList = new ArrayList<>();
        if (isAdded()) {
            for (IptvInfo iptvInfo : BaseApplication.channels) {
                if (iptvInfo != null) {
                    try {
                        if (iptvInfo.country.equals(group)) {
                            arrayList.add(iptvInfo);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Concatenates getChannelsByGroup for every country except the local code. Channels therefore
     * come grouped by country in list order, and that order is reshuffled on every call while the
     * preference is on.
     */
    public List<IptvInfo> getChannelsFromOtherRegions() {
        ArrayList<IptvInfo> arrayList = new ArrayList<>();
        if (isAdded()) {
            // When tv_world_random is true, only the copied list is shuffled, so
            // BaseApplication.countries keeps its own order.
            boolean worldRandom = (Boolean) AppUtils.getPreference(requireContext(), "tv_world_random", Boolean.FALSE);
            String localCountryCode = ChannelUtils.getLocalCountryCode(requireContext());
            ArrayList<Country> countries = new ArrayList<>(BaseApplication.countries);
            if (worldRandom) {
                try {
                    Collections.shuffle(countries);
                } catch (Exception e) {
                }
            }
            for (Country country : countries) {
                // A country whose code equals the local code adds nothing here, because
                // getLocalChannels supplies those channels.
                if (!country.code.equals(localCountryCode)) {
                    arrayList.addAll(getChannelsByGroup(country.code));
                }
            }
        }
        return arrayList;
    }

    public List<Country> getRegions() {
        ArrayList<Country> arrayList = new ArrayList<>();
        if (isAdded()) {
            // The first entry pairs the localized "local" label with the local country code, so
            // position 0 is always the local region; the same code may appear again among the
            // countries that follow.
            arrayList.add(new Country(getString(R.string.local), ChannelUtils.getLocalCountryCode(requireContext())));
            arrayList.addAll(BaseApplication.countries);
        }
        return arrayList;
    }

    public List<IptvInfo> getLocalChannels() {
        if (isAdded()) {
            return new ArrayList<>(getChannelsByGroup(ChannelUtils.getLocalCountryCode(requireContext())));
        }
        return new ArrayList<>();
    }
}
