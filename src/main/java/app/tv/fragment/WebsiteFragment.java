/*
 * Sets up the website screen as a vertical list backed by a WebsiteAdapter. The adapter's listener
 * is a SearchOwnerCallback holding this fragment, and the layout's ad container is kept in
 * adFrame.
 */
package app.tv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.tv.category.WebsiteAdapter;

import com.orange.life.media.iptv.tiktv.R;
import com.orange.life.media.iptv.tiktv.view.custom.Vp2RecyclerView;

/**
 * Shows the website list in a vertical list. Item clicks go to WebsiteClickListener.
 */
public class WebsiteFragment extends ChannelFragmentBase {

    /**
     * Holds the ad container from the layout; it is assigned in onViewCreated and stays null
     * before that.
     */
    public FrameLayout adFrame;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adFrame = view.findViewById(R.id.frame_website_ad);

        TextView loading = view.findViewById(R.id.text_loading_ad_website);

        Vp2RecyclerView websiteRecyclerView = view.findViewById(R.id.vp2_rlv_website);

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());

        // No items are handed to the adapter here, so the list shows whatever WebsiteAdapter holds
        // once it is constructed.
        WebsiteAdapter websiteAdapter = new WebsiteAdapter();

        // The listener is assigned before the adapter is attached, so no row is bound without it.
        websiteAdapter.listener = new SearchOwnerCallback(this);

        websiteRecyclerView.setLayoutManager(layoutManager);

        websiteRecyclerView.setAdapter(websiteAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_website, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
