/*
 * Keeps a list of IptvInfo channels for a RecyclerView and opens a TvPlayerFragment for a chosen
 * channel in the R.id.flVideo container. setItems replaces the list and refreshes the view.
 * showItem looks up an existing player by the channel title used as fragment tag; it either shows
 * that player or creates one that carries the channel and the adapter's tag as its source type.
 * Rows only inflate a frame layout.
 */
package app.tv.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.orange.life.media.iptv.tiktv.R;

import app.tv.progress.internal.BaseSectionAdapter;

import java.util.ArrayList;
import java.util.List;

public class IptvListAdapter extends BaseSectionAdapter {
    public final List<IptvInfo> items = new ArrayList<>();
    public final FragmentManager fragmentManager;
    /**
     * Passed to every created player as sourceType; PlayerErrorListener compares it with
     * "tv_local" to decide whether to pick a fallback channel.
     */
    public final String tag;

    public void setItems(List<IptvInfo> data) {
        // A null list leaves the current items untouched, while an empty list clears them.
        if (data == null) return;
        items.clear();
        // Copying first means later changes to the caller's list do not reach items.
        List<IptvInfo> copy = new ArrayList<>(data);
        if (copy.size() > 0) {
            items.addAll(copy);
        }
        notifyDataSetChanged();
    }

    public void showItem(int position, View view) {
        // Without a manager nothing happens; position must be a valid index into items.
        if (fragmentManager == null) return;
        IptvInfo iptvInfo = items.get(position);
        // The channel title serves as the fragment tag, so two channels with the same title share
        // one player.
        Fragment fragment = fragmentManager.findFragmentByTag(iptvInfo.title);
        if (fragment == null) {
            String tag = this.tag;
            TvPlayerFragment playerFragment = new TvPlayerFragment();
            playerFragment.setArguments(new Bundle());
            playerFragment.channel = iptvInfo;
            playerFragment.sourceType = tag;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(playerFragment, iptvInfo.title);
            transaction.replace(R.id.flVideo, playerFragment);
            transaction.show(playerFragment);
            transaction.commit();
        } else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.show(fragment);
            transaction.commit();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_frame, parent, false);
        return new IptvViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public IptvListAdapter(FragmentManager fragmentManager, String tag) {
        this.fragmentManager = fragmentManager;
        this.tag = tag;
    }

    public static class IptvViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout container;

        public IptvViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.flVideo);
        }
    }
}
