/*
 * Banner view that inflates its layout into itself and, once inflation finishes, makes the whole
 * banner clickable through a BannerClickListener bound to this view.
 */
package com.orange.life.media.iptv.tiktv.view.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.ad.BannerClickListener;

import com.orange.life.media.iptv.tiktv.R;

public class PushAdViewBanner extends ConstraintLayout {

    public PushAdViewBanner(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Attaching to this, the layout's children become direct children of this
        // ConstraintLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.ad_lay_push_banner, this, true);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        setOnClickListener(new BannerClickListener(this));
    }

}
