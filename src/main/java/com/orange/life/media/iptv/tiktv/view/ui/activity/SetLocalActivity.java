/*
 * Shows BaseApplication.countries in a vertical list, and a listener holding this activity handles
 * a pick.
 */
package com.orange.life.media.iptv.tiktv.view.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orange.life.media.iptv.tiktv.BaseApplication;
import com.orange.life.media.iptv.tiktv.R;

import app.tv.category.CountryAdapter;
import app.ui.listener.LocalCountryListener;

/**
 * Lists the countries found in the loaded playlists; picking one makes it the local country.
 */
public class SetLocalActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_local);
        CountryAdapter adapter = new CountryAdapter();
        // Copies the shared entries into the adapter's own list when the screen opens, so later
        // changes to the shared list do not appear here.
        adapter.countries.addAll(BaseApplication.countries);
        adapter.listener = new LocalCountryListener(this);
        RecyclerView recyclerView = findViewById(R.id.rlv_set_local);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
}
