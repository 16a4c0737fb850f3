/*
 * Shows the list of countries as name rows and marks the row whose name matches
 * CurrentSelection.selectedName as selected. Every bound view holder is remembered in holders, so
 * a click handler can clear the highlight on all of them. Clicks go to ItemSelectClickListener,
 * which updates the shared selection and reports the country code to the CountryListener.
 */
package app.tv.category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orange.life.media.iptv.tiktv.R;

import app.core.model.Country;
import app.core.util.CurrentSelection;

import java.util.ArrayList;
import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter {
    public final List<Country> countries = new ArrayList<>();
    public CountryListener listener;
    /**
     * Grows by one for each distinct holder bound; a holder is added only once.
     */
    public final List<CountryViewHolder> holders = new ArrayList();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        return new CountryViewHolder(from.inflate(R.layout.item_name, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        CountryViewHolder countryViewHolder = (CountryViewHolder) holder;
        // Recycled holders may still carry an old highlight, so selection is cleared before the
        // match check.
        countryViewHolder.itemView.setSelected(false);
        Country country = this.countries.get(pos);
        if (!this.holders.contains(countryViewHolder)) {
            this.holders.add(countryViewHolder);
        }
        countryViewHolder.label.setText(country.name);
        if (country.name.equals(CurrentSelection.selectedName)) {
            countryViewHolder.itemView.setSelected(true);
        }
        // A fresh listener is attached on each bind, so it always refers to the country at this
        // position.
        countryViewHolder.itemView.setOnClickListener(new ItemSelectClickListener(this, countryViewHolder, country));
    }

    @Override
    public int getItemCount() {
        return this.countries.size();
    }

    public interface CountryListener {
        void onCountrySelected(String countryCode);
    }

    public static class CountryViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public CountryViewHolder(View itemView) {
            super(itemView);
            this.label = itemView.findViewById(R.id.tv_item_name);
        }
    }
}
