/*
 * FrameLayout that asks its parent not to intercept touches from the moment a touch goes down. It
 * gives interception back when one move's horizontal distance beats its vertical distance by more
 * than 10 px, and again on release. lastX and lastY hold the previous event's position, so each
 * delta is measured per event rather than from the touch-down point.
 */
package com.orange.life.media.iptv.tiktv.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SolveVp2SwipeConflict extends FrameLayout {

    public int lastX = 0;
    public int lastY = 0;

    public SolveVp2SwipeConflict(Context context, AttributeSet attrs) {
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
                // With a horizontal step of 25 and a vertical step of 5, 25 - 5 = 20 > 10, so the
                // parent may take the gesture.
                if (Math.abs(deltaX) - Math.abs(deltaY) > 10) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        lastX = x;
        lastY = y;
        // The event is always passed on, whichever way interception was set.
        return super.dispatchTouchEvent(ev);
    }
}
