/*
 * Each addHeart call adds a new heart image at the bottom centre, then moves it up and sideways
 * while it fades. When the animation ends the heart is removed, so hearts never pile up in the
 * layout. Distances come from the layout's current width and height, so a call made before layout
 * only fades the heart in place.
 */
package com.landelia.doulan.widget.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.landelia.doulan.R;

import java.util.Random;

/**
 * Hearts that rise from the bottom of the layout and fade away, one per like.
 */
public class PeriscopeLayout extends RelativeLayout {

    /**
     * One generator is kept for the view's life, so each heart gets its own drift.
     */
    private final Random random = new Random();

    public PeriscopeLayout(Context context) {
        super(context);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addHeart() {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.zan_heart_icon);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(heart, lp);
        // nextFloat is in [0, 1), so drift lies in [-width/4, width/4): for a 400 px wide layout
        // it falls between -100 and just under 100 px.
        float drift = (random.nextFloat() - 0.5f) * getWidth() / 2;
        heart.animate().translationY(-getHeight() * 0.8f).translationX(drift).alpha(0f).setDuration(2500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Without this removal, every like would leave an invisible child behind.
                        removeView(heart);
                    }
                }).start();
    }
}
