/*
 * A SmartRefreshLayout header that inflates anim_header into itself. It starts the loading
 * picture's animation when refreshing starts and stops it when refreshing ends. Nothing plays if
 * the picture isn't an Animatable drawable.
 */
package com.landelia.doulan.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.landelia.doulan.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Pull-to-refresh header that plays its loading picture while the list refreshes.
 */
public class AnimHeader extends SimpleComponent implements RefreshHeader {

    private final ImageView loadingImg;

    public AnimHeader(Context context) {
        super(context, null, 0);
        inflate(context, R.layout.anim_header, this);
        loadingImg = findViewById(R.id.loading_img);
    }

    /** Clears the header's background, for lists drawn on a background of their own. */
    public AnimHeader setBg() {
        // Returns this so the call can be chained on construction.
        findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
        return this;
    }

    private Animatable animatable() {
        Drawable d = loadingImg == null ? null : loadingImg.getDrawable();
        // Gives null for a missing view, a missing drawable or a still picture. The start and stop
        // calls then do nothing.
        return d instanceof Animatable ? (Animatable) d : null;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        Animatable a = animatable();
        if (a != null) {
            a.start();
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        Animatable a = animatable();
        if (a != null) {
            a.stop();
        }
        // The returned number is how many milliseconds the layout waits before closing the header;
        // 0 closes it at once.
        return 0;
    }
}
