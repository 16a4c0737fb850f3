/*
 * Hosts a paging vertical list and a hint text beneath it. When a vertical drag goes past the
 * first or last item, the drag is intercepted, the list is shifted by a fraction of the drag and
 * the hint appears in the exposed gap. On release, both are animated back to rest. startRawX,
 * startRawY and overScrolled carry gesture state from onInterceptTouchEvent to onTouchEvent, and
 * setAdapter links the adapter to the layout manager.
 */
package com.orange.life.media.iptv.tiktv.view.custom.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.tv.progress.internal.TouchInterceptRecyclerView;
import app.tv.progress.internal.BaseSectionAdapter;

public class PageRecyclerView extends FrameLayout {

    public RecyclerView recyclerView;
    public TextView hintView;
    public PagerLayoutManager layoutManager;

    public PageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Black shows through the gap left when the list is shifted.
        setBackgroundColor(Color.BLACK);

        hintView = new TextView(getContext());
        hintView.setTextSize(12);
        hintView.setTextColor(0xFF999999);
        hintView.setGravity(Gravity.CENTER_HORIZONTAL);
        // The hint is added first, so the list draws over it and the hint is visible only where
        // the list has moved away.
        addView(hintView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        recyclerView = new TouchInterceptRecyclerView(getContext());
        addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        layoutManager = new PagerLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Sets the adapter on the list and registers it as the page listener
     */
    public void setAdapter(BaseSectionAdapter adapter) {
        recyclerView.setAdapter(adapter);
        // PagerLayoutManager casts this listener to IptvListAdapter, so the adapter passed in must
        // be one.
        layoutManager.pageListener = adapter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * -1 marks that no gesture start has been recorded.
     */
    public float startRawX = -1, startRawY = -1;
    public float lastRawY = -1;
    public boolean overScrolled;//Does it over scroll to some extent?

    /**
     * Intercepts vertical drags when the list cannot scroll further in that direction
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Takes over only when vertical movement dominates and the list is already at the matching
        // edge; otherwise the list handles the drag itself.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - startRawX;
                float dy = ev.getRawY() - startRawY;

                // Indicates triggering of vertical sliding
                if (Math.abs(dy) > Math.abs(dx)) {

                    // If scrolling down can not slide down
                    if (dy > 0 && !recyclerView.canScrollVertically(-1)) {
                        // Returning true sends the rest of the gesture to this view's
                        // onTouchEvent. For example, a drag down by 40 and sideways by 10 while at
                        // the top is taken over here.
                        return true;
                    }

                    // If sliding up can not be scrolled up
                    if (dy < 0 && !recyclerView.canScrollVertically(1)) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used so moving the list does not shift the reference
                // point.
                startRawX = ev.getRawX();
                startRawY = ev.getRawY();
                lastRawY = ev.getRawY();
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Shows the over-scroll hint while dragging and animates back on release
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // If no start was recorded, the gesture is measured from this event instead.
        if (startRawY == -1) {
            startRawY = event.getRawY();
        }
        if (lastRawY == -1) {
            lastRawY = event.getRawY();
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Measured from the gesture start. A drag down of 250 moves the list to 100 and puts
            // the hint at 100 - 150 = -50.
            float dy = event.getRawY() - startRawY;
            if (dy > 0 && !recyclerView.canScrollVertically(-1)) {// If scrolling down can not slide down
                hintView.setText("Already The First");
                hintView.setY(dy / 2.5f - 150);
                recyclerView.setY(dy / 2.5f);// Scrolling effect
                overScrolled = true;
            } else if (dy < 0 && !recyclerView.canScrollVertically(1)) {// If sliding up can not be scrolled up
                hintView.setText("It's the end");
                // The hint is placed relative to the bottom edge and rises as the upward drag
                // grows.
                hintView.setY(getHeight() + dy / 2.5f + 150);
                recyclerView.setY(dy / 2.5f);// Scrolling effect
                overScrolled = true;
            }
            lastRawY = event.getRawY();
        } else {
            startRawY = -1;
            lastRawY = -1;
            // Position restoration
            if (overScrolled) {
                TranslateAnimation hintAniTrans;
                // A positive list offset means the pull was down from the top, so the hint leaves
                // upward; otherwise it leaves through the bottom.
                if (recyclerView.getY() > 0) {
                    hintAniTrans = new TranslateAnimation(0f, 0f, hintView.getY(), -150 - hintView.getHeight());
                } else {
                    hintAniTrans = new TranslateAnimation(0f, 0f, hintView.getY(), getHeight() + 150);
                }
                hintAniTrans.setDuration(300L);
                hintAniTrans.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Parks the hint just above the top edge, out of view, until the next
                        // over-scroll.
                        hintView.setY(-150 - hintView.getHeight());
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // TranslateAnimation offsets are relative to the view's position, so the view is
                // reset to 0 and then animated from its old Y. This makes it start where the user
                // left it.
                hintView.setY(0);
                hintView.startAnimation(hintAniTrans);

                TranslateAnimation listAniTrans = new TranslateAnimation(0f, 0f, recyclerView.getY(), 0);
                listAniTrans.setDuration(300);
                listAniTrans.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        recyclerView.setY(0);
                    }
                });
                // Same reset-then-animate order as the hint, so the list slides from its dragged
                // offset back to 0.
                recyclerView.setY(0);
                recyclerView.startAnimation(listAniTrans);
                // Cleared so a later release without over-scroll does not animate again.
                overScrolled = false;
            }
        }
        return super.onTouchEvent(event);
    }
}
