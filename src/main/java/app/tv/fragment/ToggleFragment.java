/*
 * Shows two linked vertical lists: the countries from getRegions and the channels for one country.
 * Picking a country goes through CountryChangeListener, which refills only the channel list. A
 * PlaylistLoadedEvent rebuilds both lists but resets the channels to the local country. Events are
 * received only between onStart and onStop, because that is when the fragment is registered with
 * the default EventBus.
 */
package app.tv.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.core.model.Country;
import app.core.model.extra.PlaylistLoadedEvent;
import app.core.util.ChannelUtils;
import app.core.util.CurrentSelection;
import app.tv.category.CountryAdapter;
import app.tv.category.TextListAdapter;

import com.orange.life.media.iptv.tiktv.BaseApplication;
import com.orange.life.media.iptv.tiktv.R;
import com.orange.life.media.iptv.tiktv.view.custom.Vp2RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Two linked lists: countries, and the channels of the chosen country. Both are rebuilt when an
 * event (PlaylistLoadedEvent) arrives while the fragment is started.
 */
public class ToggleFragment extends ChannelFragmentBase {

    /**
     * Both adapters stay null until onViewCreated; updateAll and CountryChangeListener check for
     * null and skip events that arrive earlier.
     */
    public CountryAdapter countryAdapter;
    public TextListAdapter channelAdapter;

    public Vp2RecyclerView countryView; // 国家
    public Vp2RecyclerView channelView; // 渠道（国家下）

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        countryView = view.findViewById(R.id.vp2rlv_toggle_country);
        channelView = view.findViewById(R.id.vp2rlv_toggle_tv);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(requireContext());
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(requireContext());
        countryView.setLayoutManager(linearLayoutManager1);
        channelView.setLayoutManager(linearLayoutManager2);

        countryAdapter = new CountryAdapter();

        List<Country> allCountries = getRegions();

        // The adapter's list is cleared and refilled rather than replaced, so the adapter keeps
        // its own list object and notifyDataSetChanged redraws every row.
        countryAdapter.countries.clear();
        countryAdapter.countries.addAll(allCountries);
        countryAdapter.notifyDataSetChanged();

        countryView.setAdapter(countryAdapter);

        channelAdapter = new TextListAdapter();

        // Default to local country.

        ArrayList channelItems = new ArrayList<>(getLocalChannels());

        // The first channels come from getLocalChannels, so the list opens on the local country
        // before the user picks anything.
        channelAdapter.items.clear();
        channelAdapter.items.addAll(channelItems);
        channelAdapter.notifyDataSetChanged();

        channelView.setAdapter(channelAdapter);

        // Listeners are set after both adapters are filled; CountryChangeListener reads
        // channelAdapter, which is already assigned at this point.
        countryAdapter.listener = new CountryChangeListener(this);

        channelAdapter.listener = new ToggleAdapterListener(this);

        ConstraintLayout resetLayout = view.findViewById(R.id.cl_toggle_m3u_empty);
        resetLayout.setOnClickListener(new ResetClickListener(this));
        // TextUtils.isEmpty treats null and "" alike, so the reset entry shows whenever no
        // playlist URI has been used.
        resetLayout.setVisibility(TextUtils.isEmpty(BaseApplication.lastUsedM3uUri) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Writes the localised label for the local entry into the shared
        // CurrentSelection.selectedCode before any view is built, so creating this fragment
        // overwrites whatever another screen stored there.
        CurrentSelection.selectedCode = getString(R.string.local);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_toggle, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAll(PlaylistLoadedEvent holderA) {
        // An event that arrives before onViewCreated has built the adapters is ignored.
        if (countryAdapter == null || channelAdapter == null) {
            return;
        }

        List<Country> allCountries = getRegions();
        countryAdapter.countries.clear();
        countryAdapter.countries.addAll(allCountries);
        countryAdapter.notifyDataSetChanged();

        // Always update channels for local country list on update.

        String localCountryCode = ChannelUtils.getLocalCountryCode(requireContext());

        // Channels go back to the local country code's group even if the user had picked another
        // country, so a reload drops that choice.
        ArrayList channelItems = new ArrayList<>(getChannelsByGroup(localCountryCode));

        channelAdapter.items.clear();
        channelAdapter.items.addAll(channelItems);
        channelAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop; while the fragment is stopped, playlist reloads
        // are missed and the lists stay as they were until the next event.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
