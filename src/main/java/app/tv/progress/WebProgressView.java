/*
 * Draws a thin progress bar as the page-loading indicator for the web view library's
 * IndicatorView. It inflates view_web_indicator and caps the bar at 100, so progress values act as
 * percentages. The base class drives the bar by calling show, setProgress and hide.
 */
package app.tv.progress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.just.agentweb.IndicatorView;
import com.orange.life.media.iptv.tiktv.R;

import app.common.util.DensityUtils;

public class WebProgressView extends IndicatorView {
    public View indicator;
    public ProgressBar progressBar;

    public WebProgressView(@NonNull Context context) {
        super(context, null, -1);
        // Inflated with no parent, so its size comes only from the params given to addView below.
        indicator = LayoutInflater.from(context).inflate(R.layout.view_web_indicator, null);
        progressBar = indicator.findViewById(R.id.progress_web);
        progressBar.setMax(100);
        // These are the same params that indicatorLayoutParams() returns.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 3.0F));
        addView(indicator, layoutParams);
    }

    // Shows the indicator with a small initial progress
    @Override
    public void show() {
        setVisibility(VISIBLE);
        progressBar.setProgress(10);
    }

    // Full width, 3dp high
    @Override
    public FrameLayout.LayoutParams indicatorLayoutParams() {
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 3.0F));
    }

    // Completes and hides the indicator
    @Override
    public void hide() {
        progressBar.setProgress(100);
        setVisibility(GONE);
    }

    @Override
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }
}
