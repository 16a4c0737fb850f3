// Stand-in for the AgentWeb web-view wrapper library (not served by a registry): the progress indicator's view.
package com.just.agentweb;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class IndicatorView extends FrameLayout implements Indicator {
    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The indicator's layout params above the web view. */
    public abstract FrameLayout.LayoutParams indicatorLayoutParams();
}
