/*
 * Binds IptvInfo items to name rows showing each title and gives every row an AdGateClickListener
 * for its item. The adapter's listener field is read by that click handler to find the owning
 * fragment.
 */
package app.tv.category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orange.life.media.iptv.tiktv.R;

import app.tv.player.IptvInfo;

import java.util.ArrayList;
import java.util.List;

public class TextListAdapter extends RecyclerView.Adapter {
    public final List<IptvInfo> items = new ArrayList<>();
    public TextItemListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        return new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_name, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        TextViewHolder viewHolder = (TextViewHolder) holder;
        IptvInfo info = this.items.get(pos);
        viewHolder.label.setText(info.title);
        // Each bind creates a new listener, so the 500 ms debounce restarts whenever a row is
        // rebound.
        viewHolder.itemView.setOnClickListener(new AdGateClickListener(this, info));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public TextViewHolder(View itemView) {
            super(itemView);
            this.label = itemView.findViewById(R.id.tv_item_name);
        }
    }

    /**
     * Declares no methods; AdGateClickListener casts whatever is set here to ToggleAdapterListener
     * to reach its fragment.
     */
    public interface TextItemListener {
    }
}
