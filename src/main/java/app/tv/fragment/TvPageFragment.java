/*
 * Shows one pager page of playable channels for the category in tvCategory. "tv_local" lists local
 * channels and falls back to other regions' channels with a tip dialog; "tv_world" lists other
 * regions' channels. Local pages reopen at the last played channel, read from a stored preference.
 * A PlaylistLoadedEvent reloads the list at once, while a WorldRandomChangedEvent only sets
 * needsRefresh on world pages, and the reload waits for the next onResume. Both events are
 * received only between onStart and onStop.
 */
package app.tv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.model.extra.PlaylistLoadedEvent;
import app.core.model.extra.WorldRandomChangedEvent;
import app.tv.player.IptvInfo;
import app.tv.player.IptvListAdapter;

import com.orange.life.media.iptv.tiktv.R;
import com.orange.life.media.iptv.tiktv.view.custom.video.PageRecyclerView;
import com.orange.life.media.iptv.tiktv.view.custom.video.PagerLayoutManager;
import com.release.alert.Alert;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TvPageFragment extends ChannelFragmentBase {
    public PageRecyclerView pageRecyclerView;
    public IptvListAdapter pageAdapter;
    /**
     * Must be set before onViewCreated; any other value, including this empty default, leaves the
     * page with no channels.
     */
    public String tvCategory = "";

    /**
     * firstLoad makes the scroll tracker ignore its first callback; currentPosition holds the last
     * completely visible page and is -1 until one is seen.
     */
    public boolean firstLoad = true;
    public int currentPosition = -1;
    /**
     * Set by WorldRandomChangedEvent on world pages and cleared in onResume.
     */
    public boolean needsRefresh = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ArrayList urls = new ArrayList<>();

        switch (this.tvCategory) {
            case "tv_local":
                // append local channels first
                urls.addAll(getLocalChannels());

                // append world channels if no local channels present
                if (urls.size() == 0) {
                    // Fallback for a region with no channels; the tip is shown only when the
                    // fallback actually found some.
                    urls.addAll(getChannelsFromOtherRegions());

                    if (urls.size() > 0) {
                        showNotLocalTip();
                    }
                }
                break;
            case "tv_world":
                urls.addAll(getChannelsFromOtherRegions());
                break;
        }

        int pagerPosition = 0;

        this.pageRecyclerView = view.findViewById(R.id.vp_rlv_tv_page_player);

        this.pageAdapter = new IptvListAdapter(getChildFragmentManager(), tvCategory);

        // Only local pages restore the last played channel; world pages always open at position 0.
        boolean shouldCalculateDefaultPosition = this.tvCategory.equals("tv_local");

        this.pageAdapter.setItems(urls);

        // try persisted position if viewing local list

        if (shouldCalculateDefaultPosition) {
            String lastPlayedUri = (String) AppUtils.getPreference(requireContext(), "last_played_iptv_uri", "");

            // With no stored URI the search is skipped and position 0 is kept.
            if (!lastPlayedUri.isEmpty()) {
                List<IptvInfo> copy = new ArrayList<>(this.pageAdapter.items);

                for (IptvInfo item: copy) {
                    // The first channel whose videoUrl equals the stored URI wins; for example, a
                    // match at the fourth item gives pagerPosition 3, and no match leaves 0.
                    if (item.videoUrl.equals(lastPlayedUri)) {
                        pagerPosition = copy.indexOf(item);
                        break;
                    }
                }
            }
        }

        // in case we didn't find last uri, show 0

        this.pageRecyclerView.setAdapter(this.pageAdapter);

        // jump to the chosen page before the next layout
        PagerLayoutManager layoutManager = this.pageRecyclerView.layoutManager;
        // Offset 0 lines the chosen page up with the start of the list, so it is the page shown
        // first.
        layoutManager.scrollToPositionWithOffset(pagerPosition, 0);

        // track the last completely visible page
        this.pageRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager recyclerLayoutManager = recyclerView.getLayoutManager();
                int bottomPosition;
                if (recyclerLayoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerLayoutManager;
                    bottomPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    // -1 means no item is fully visible, as in the middle of a swipe, so nothing
                    // is updated.
                    if (bottomPosition != -1) {
                        if (currentPosition == -1) {
                            currentPosition = bottomPosition;
                        }
                        // The first callback only seeds currentPosition; later ones update it when
                        // a different page becomes fully visible.
                        if (firstLoad) {
                            firstLoad = false;
                            return;
                        }
                        if (bottomPosition == currentPosition) {
                            return;
                        }

                        currentPosition = bottomPosition;
                    }
                }
            }
        });
    }

    public final void showNotLocalTip() {
        // requireContext throws once the fragment is detached, so the tip is skipped then.
        if (isAdded()) {
            new Alert(requireContext())
                .builder()
                .setMsg(getString(R.string.not_local_iptv_tip))
                .setPositiveButton(getString(R.string.watch_now), EmptyClickListener.INSTANCE)
                .show();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.firstLoad = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tv_page, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only world pages use the flag; updateWorldRadom never sets it on local pages.
        if (this.needsRefresh && tvCategory.equals("tv_world")) {
            this.needsRefresh = false;

            if (this.pageAdapter != null && isAdded()) {
                this.pageAdapter.setItems(getChannelsFromOtherRegions());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAll(PlaylistLoadedEvent holderA) {
        // Don't continue if setup did not occur.
        if (this.pageAdapter == null || !isAdded()) {
            // pageAdapter is null until onViewCreated; without this check an early event would
            // throw on setItems.
            return;
        }

        if (tvCategory.equals("tv_local")) {
            ArrayList urls = new ArrayList<>(getLocalChannels());

            // append world channels if no local channels present
            if (urls.size() == 0) {
                urls.addAll(getChannelsFromOtherRegions());
                // Here the tip is shown whenever the local list is empty, whatever the fallback
                // found.
                showNotLocalTip();
            }

            pageAdapter.setItems(urls);
        }

        if (tvCategory.equals("tv_world")) {
            // World pages reload here directly, and needsRefresh is left as it is.
            this.pageAdapter.setItems(getChannelsFromOtherRegions());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateWorldRadom(WorldRandomChangedEvent holderB) {
        if (tvCategory.equals("tv_world")) {
            // Only records the change; the list reloads in onResume, so a page that is already
            // resumed picks it up only after it pauses and resumes again.
            this.needsRefresh = true;
        }
    }
}
