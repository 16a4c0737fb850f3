/*
 * RecyclerView that asks its parent not to intercept from touch-down. It releases interception on
 * release, or on a move whose horizontal step beats its vertical step by more than 10 px. lastX
 * and lastY keep the previous event's position, so each delta covers a single step rather than the
 * whole gesture from touch-down.
 */
package com.orange.life.media.iptv.tiktv.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewPager2 Nested Sliding Conflict Resolution
 */
public class Vp2RecyclerView extends RecyclerView {

    public int lastX = 0;
    public int lastY = 0;

    public Vp2RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = x - lastX;
                int deltaY = y - lastY;
                // A step of 4 horizontal and 20 vertical gives 4 - 20 = -16, so the parent stays
                // blocked and the list keeps scrolling vertically.
                if (Math.abs(deltaX) - Math.abs(deltaY) > 10) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Updated for every action, including down, so the first move is measured from the
        // touch-down point.
        lastX = x;
        lastY = y;
        return super.dispatchTouchEvent(ev);
    }
}
