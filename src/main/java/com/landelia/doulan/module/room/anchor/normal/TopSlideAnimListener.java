/*
 * Listener whose only action is on animation end: it posts, through runAbsHandler with 1000, a
 * 1000 ms animation of the layout's horizontal translation to -distance.
 */
package com.landelia.doulan.module.room.anchor.normal;

import android.animation.Animator;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 滑动动画
 */
class TopSlideAnimListener implements Animator.AnimatorListener {
    final FullScreenPushActivity activity;
    final ConstraintLayout layout;
    final float distance;

    TopSlideAnimListener(FullScreenPushActivity activity, ConstraintLayout layout, float distance) {
        this.activity = activity;
        this.layout = layout;
        this.distance = distance;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // distance is fixed at construction, so every end moves the layout to the same target
        // offset.
        activity.runAbsHandler(() -> layout.animate().translationX(-distance).setDuration(1000).start(), 1000);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
