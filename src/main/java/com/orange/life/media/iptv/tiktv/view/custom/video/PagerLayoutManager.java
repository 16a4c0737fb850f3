package com.orange.life.media.iptv.tiktv.view.custom.video;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.t.b.v;

import app.tv.player.IptvListAdapter;
import app.tv.progress.internal.SectionMarker;

import java.util.ArrayList;

/**
 * Vertical, non-reversed LinearLayoutManager that reports the page a scroll settles on to
 * pageListener, using snapHelper.
 */
public class PagerLayoutManager extends LinearLayoutManager implements RecyclerView.o {

    public final v snapHelper;
    /**
     * Current page position
     */
    public int currentPosition;
    /**
     * initialized or not
     */
    public boolean initialized;

    public PagerLayoutManager(Context context) {
        // vertical orientation, not reversed
        super(1, false);
        snapHelper = new v();
    }

    public SectionMarker pageListener;

    @Override
    public void g0(RecyclerView view) {
        if (view.M == null) {
            view.M = new ArrayList<>();
        }
        view.M.add(this);
        // snap child items
        snapHelper.a(view);
    }

    @Override
    public void D0(int state) {
        // act only once scrolling has stopped
        if (state != 0) {
            return;
        }
        View view = snapHelper.c(this);
        if (null != view && null != pageListener) {
            int position = S(view);
            // Fires only when the settled position differs from the last one, so settling back on
            // the same page is ignored.
            if (currentPosition != position) {
                currentPosition = position;
                ((IptvListAdapter) pageListener).showItem(position, view);// let's show
            }
        }
    }

    @Override
    public void a(View view) {
        // Check if initialization is complete when it is first displayed
        if (!initialized) {
            initialized = true;
            // Only the first call does anything. pageListener must already be set, because it is
            // cast and called here without a null check.
            int position = currentPosition = S(view);
            ((IptvListAdapter) pageListener).showItem(position, view);// let's show
        }
    }

    @Override
    public void c(View view) {

    }

    @Override
    public boolean h() {
        return true;
    }
}
