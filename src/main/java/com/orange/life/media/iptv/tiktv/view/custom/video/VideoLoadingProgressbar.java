package com.orange.life.media.iptv.tiktv.view.custom.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import app.tv.progress.internal.ProgressRefreshCallback;
import app.tv.progress.internal.ProgressHandler;

public class VideoLoadingProgressbar extends View {

    public Paint paint;

    /**
     * Width of the progress bar
     */
    public int width;

    /**
     * Progress bar height
     */
    public int height;

    /**
     * current width
     */
    public int currentWidth = 100;

    /**
     * Basic width
     */
    public int baseWidth = 100;

    /**
     * Progress bar color
     */
    public int color = Color.WHITE;

    /**
     * interval between frames
     */
    public int frameDelay = 20;

    public Handler handler;

    public VideoLoadingProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        paint.setColor(color);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and above, createAsync gives a handler whose messages are asynchronous and
            // not held back by sync barriers.
            handler = Handler.createAsync(Looper.getMainLooper(), new ProgressRefreshCallback(this));
            handler.obtainMessage();
        } else {
            handler = new ProgressHandler(this, Looper.getMainLooper());
        }

        // Posts the first frame message if the view starts visible.
        if (getVisibility() == VISIBLE && handler != null) {
            handler.sendEmptyMessageDelayed(1, frameDelay);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            // A null token removes every pending message. The handler is then set to null, and
            // nothing in this class recreates it, so after detach no further messages are posted.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Grow the line and fade it out as it widens
        currentWidth = currentWidth + 30;
        // With width 400 and baseWidth 100, the width goes 130, 160 and so on up to 400; the next
        // step, 430, resets it to 100.
        if (currentWidth > width) {
            currentWidth = baseWidth;
        }
        // At width 400 and currentWidth 130: 255 - 33150 / 400 = 255 - 82 = 173. At 400 the result
        // is 0 and is raised to the floor of 30.
        int alpha = 255 - currentWidth * 255 / width;
        if (alpha < 30) {
            alpha = 30;
        }
        paint.setAlpha(alpha);

        // draw line
        canvas.drawLine(width / 2f - currentWidth / 2f, height / 2f, width / 2f + currentWidth / 2f, height / 2f, paint);
    }

    /**
     * getting length and width
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // The stroke is as thick as the view is tall, so the line fills the full height.
        paint.setStrokeWidth(height);
    }

    /**
     * Visibility change callback
     * When it's not visible stop drawing
     */
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (handler != null) {
            if (visibility == VISIBLE) {
                // Each time the view becomes visible again, a fresh frame message is posted;
                // hiding it removes all pending ones.
                handler.sendEmptyMessageDelayed(1, frameDelay);
            } else {
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

}
