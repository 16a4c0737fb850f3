/*
 * Builds a grouped list of website entries for a RecyclerView and binds each row as either a
 * section header or a clickable entry. The constructor fills items once with a header for each
 * category, followed by that category's entries. onCreateViewHolder inflates item_website_name,
 * and onBindViewHolder styles each row from its WebsiteItem and attaches a click listener that
 * carries the adapter and the item.
 */
package app.tv.category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.orange.life.media.iptv.tiktv.R;

import app.core.model.WebsiteItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class WebsiteAdapter extends RecyclerView.Adapter {

    public interface WebsiteClickListener {

    }

    public WebsiteClickListener listener;
    /**
     * Holds headers and entries interleaved in display order; the positions passed to
     * onBindViewHolder index straight into this list.
     */
    public final List<WebsiteItem> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        WebsiteViewHolder holder = (WebsiteViewHolder) viewHolder;
        holder.itemView.setSelected(false);
        WebsiteItem websiteItem = items.get(position);
        // An item with a category but no url is a section header
        if (!websiteItem.category.isEmpty() && websiteItem.url.isEmpty()) {
            holder.itemView.setSelected(true);
            holder.itemView.setEnabled(false);
            holder.divider.setVisibility(View.GONE);
            holder.title.setText(websiteItem.category);
        } else {
            holder.itemView.setSelected(false);
            holder.itemView.setEnabled(true);
            holder.title.setText(websiteItem.name);
            // Among entries, only the last row hides its divider; with 25 items, position 24 has
            // none.
            if (position == items.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }

        // The fully qualified name picks the top-level WebsiteClickListener class in this package,
        // not the nested interface of the same simple name. Header rows get a listener too.
        holder.itemView.setOnClickListener(new app.tv.category.WebsiteClickListener(this, websiteItem));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_website_name, parent, false);
        return new WebsiteViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public WebsiteAdapter() {
        // The order of this list sets the section order on screen. Each name must match its
        // entries' category string exactly, or the filter below drops those entries.
        List<String> categories = Arrays.asList("Live Video", "Movie", "Video", "Comics", "News");
        for (final String category : categories) {
            items.add(new WebsiteItem(category, "", ""));
            // For each category, the full entry list is streamed and filtered down to the matching
            // entries, which keep their listed order. Traced: Live Video header plus 4, Movie plus
            // 4, Video plus 5, Comics plus 3 and News plus 4 give 5 headers and 20 entries, 25
            // items in all.
            items.addAll(
                Stream.of(
                    new WebsiteItem("Live Video", "Twitch", "https://m.twitch.tv/"),
                    new WebsiteItem("Live Video", "YoutubeLive", "https://www.youtube.com/channel/UC4R8DWoMoI7CAwX8_LjQHig"),
                    new WebsiteItem("Live Video", "AfreecaTV", "https://afreecatv.com/"),
                    new WebsiteItem("Live Video", "AbcTV", "https://abc.com/watch-live"),

                    new WebsiteItem("Movie", "独播库", "https://www.duboku.tv/"),
                    new WebsiteItem("Movie", "吼吼", "https://www.hoho.tv/"),
                    new WebsiteItem("Movie", "欧乐影院", "https://olevod.live/"),
                    new WebsiteItem("Movie", "DramasQ", "https://dramasq.biz/"),

                    new WebsiteItem("Video", "YouTube", "https://www.youtube.com/"),
                    new WebsiteItem("Video", "Triller", "https://triller.co/"),
                    new WebsiteItem("Video", "Dailymotion", "https://www.dailymotion.com/"),
                    new WebsiteItem("Video", "PBS", "https://www.pbs.org/"),
                    new WebsiteItem("Video", "Comedy Central", "https://www.cc.com/"),

                    new WebsiteItem("Comics", "Bilibili", "https://www.bilibili.tv/"),
                    new WebsiteItem("Comics", "Gogo Anime", "https://gogoanime.ar/"),
                    new WebsiteItem("Comics", "AGE Comics", "https://www.agemys.com/"),

                    new WebsiteItem("News", "CNN", "https://edition.cnn.com/"),
                    new WebsiteItem("News", "NPR", "https://www.npr.org/"),
                    new WebsiteItem("News", "HuffPost", "https://www.huffpost.com/"),
                    new WebsiteItem("News", "FoxNews", "https://www.foxnews.com/")
                ).filter(it -> it.category.equals(category)).collect(Collectors.toList())
            );
        }
        notifyDataSetChanged();
    }

    /**
     * Caches the title text and divider views found by id in the inflated row.
     */
    public static class WebsiteViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public View divider;

        public WebsiteViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_website_name);
            divider = itemView.findViewById(R.id.item_website_line);
        }
    }
}
