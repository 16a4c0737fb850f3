/*
 * ImageView that clips its drawing to a rounded rectangle whose four corner radii are read from
 * styled attributes. Any corner left at 0 takes the default radius. onLayout caches the view size,
 * and onDraw uses that size to build the clip path before the image is drawn. Until the first
 * layout both sizes are 0 and nothing is clipped.
 */
package com.orange.life.media.iptv.tiktv.view.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import app.core.ResourceIds;

/**
 * ImageView clipped to a rounded rectangle with per-corner radii
 */
public class RoundImageView extends androidx.appcompat.widget.AppCompatImageView {

    /**
     * view width
     */
    public float viewWidth;

    /**
     * view height
     */
    public float viewHeight;

    /**
     * defaults radius
     */
    public int defaultRadius;
    /**
     * Top left fillet
     */
    public int topLeftRadius;
    /**
     * Top right fillet
     */
    public int topRightRadius;
    /**
     * Lower right fillet
     */
    public int bottomRightRadius;
    /**
     * lower left fillet
     */
    public int bottomLeftRadius;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // The indices read below are positions in ResourceIds.ids, not attribute ids.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.ids);
        // indices into the RoundImageView attribute array
        defaultRadius = typedArray.getDimensionPixelOffset(2, 0);
        // The indices must match the order of ResourceIds.ids; reordering that
        // array changes which corner each value goes to.
        topLeftRadius = typedArray.getDimensionPixelOffset(1, 0);
        topRightRadius = typedArray.getDimensionPixelOffset(4, 0);
        bottomRightRadius = typedArray.getDimensionPixelOffset(0, 0);
        bottomLeftRadius = typedArray.getDimensionPixelOffset(3, 0);

        // Zero counts as unset. With default 16, top-left 0 and top-right 8, the corners come out
        // as 16 and 8.
        if (topLeftRadius == 0) {
            topLeftRadius = defaultRadius;
        }
        if (topRightRadius == 0) {
            topRightRadius = defaultRadius;
        }
        if (bottomRightRadius == 0) {
            bottomRightRadius = defaultRadius;
        }
        if (bottomLeftRadius == 0) {
            bottomLeftRadius = defaultRadius;
        }

        // The TypedArray must not be used after recycle, so every read comes before it.
        typedArray.recycle();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        // Skips clipping until onLayout has set a non-zero size.
        if (viewWidth > 0 && viewHeight > 0) {
            Path path = new Path();
            // Path.addRoundRect reads x and y radius pairs in the order top-left, top-right,
            // bottom-right, bottom-left, and equal pairs make circular corners.
            float[] radii = new float[8];
            radii[0] = topLeftRadius;
            radii[1] = topLeftRadius;
            radii[2] = topRightRadius;
            radii[3] = topRightRadius;
            radii[4] = bottomRightRadius;
            radii[5] = bottomRightRadius;
            radii[6] = bottomLeftRadius;
            radii[7] = bottomLeftRadius;
            path.addRoundRect(new RectF(0f, 0f, viewWidth, viewHeight), radii, Path.Direction.CW);
            // The clip comes before super.onDraw so the image is drawn only inside the rounded
            // shape.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Cached here because onDraw reads these fields, not getWidth or getHeight.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
