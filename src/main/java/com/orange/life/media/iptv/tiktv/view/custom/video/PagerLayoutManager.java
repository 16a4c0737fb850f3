/*
 * Vertical LinearLayoutManager paired with a PagerSnapHelper so the list settles on one item at a
 * time. It reports the page being shown to pageListener, cast to IptvListAdapter, through
 * showItem. A report is made when the first child attaches and whenever scrolling comes to rest on
 * a different snapped item. currentPosition is shared by both paths so the same page is not
 * reported twice in a row.
 */
package com.orange.life.media.iptv.tiktv.view.custom.video;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.PagerSnapHelper;

import app.tv.player.IptvListAdapter;
import app.tv.progress.internal.SectionMarker;

import java.util.ArrayList;

public class PagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    public final PagerSnapHelper snapHelper;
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
        super(context, VERTICAL, false);
        snapHelper = new PagerSnapHelper();
    }

    public SectionMarker pageListener;

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        // The manager listens for its own children attaching so it can report the first page.
        view.addOnChildAttachStateChangeListener(this);
        // snap child items
        snapHelper.attachToRecyclerView(view);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // act only once scrolling has stopped
        if (state != 0) {
            // 0 is RecyclerView.SCROLL_STATE_IDLE, so snapping is checked only after motion ends.
            return;
        }
        View view = snapHelper.findSnapView(this);
        if (null != view && null != pageListener) {
            int position = getPosition(view);
            // If the current page is 3 and scrolling settles on 3, nothing is reported; if it
            // settles on 4, showItem(4, view) is called.
            if (currentPosition != position) {
                currentPosition = position;
                ((IptvListAdapter) pageListener).showItem(position, view);// let's show
            }
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // Check if initialization is complete when it is first displayed
        if (!initialized) {
            // pageListener must already be set when the first child attaches, because it is cast
            // and called here with no null check.
            initialized = true;
            int position = currentPosition = getPosition(view);
            ((IptvListAdapter) pageListener).showItem(position, view);// let's show
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {

    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }
}
