/*
 * Handles a tap on a country row. It moves the highlight to the tapped row, stores the country
 * name in CurrentSelection.selectedName and passes the country code to the adapter's listener.
 */
package app.tv.category;

import android.view.View;

import app.core.model.Country;
import app.core.util.CurrentSelection;

public final class ItemSelectClickListener implements View.OnClickListener {
    public final CountryAdapter adapter;
    public final CountryAdapter.CountryViewHolder viewHolder;
    public final Country country;

    @Override
    public final void onClick(View view) {
        CountryAdapter countryAdapter = this.adapter;
        CountryAdapter.CountryViewHolder countryViewHolder = this.viewHolder;
        Country country = this.country;
        // Tapping an already selected row skips the reset but still updates the selection and
        // notifies the listener.
        if (!countryViewHolder.itemView.isSelected()) {
            // Only holders the adapter has bound are cleared, through its holders list.
            for (CountryAdapter.CountryViewHolder holder : countryAdapter.holders) {
                holder.itemView.setSelected(false);
            }
            countryViewHolder.itemView.setSelected(true);
        }
        CurrentSelection.selectedName = country.name;
        CountryAdapter.CountryListener countryListener = countryAdapter.listener;
        if (countryListener != null) {
            countryListener.onCountrySelected(country.code);
        }
    }

    public ItemSelectClickListener(CountryAdapter countryAdapter, CountryAdapter.CountryViewHolder countryViewHolder, Country country) {
        this.adapter = countryAdapter;
        this.viewHolder = countryViewHolder;
        this.country = country;
    }
}
