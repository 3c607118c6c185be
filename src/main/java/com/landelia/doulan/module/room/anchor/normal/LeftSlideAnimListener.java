/*
 * Chains a follow-up move after its animation: when the animation ends it schedules, through
 * runAbsHandler with 1000, a 1000 ms animation of the layout's translationX to -distance.
 */
package com.landelia.doulan.module.room.anchor.normal;

import android.animation.Animator;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 监听向左移动
 */
class LeftSlideAnimListener implements Animator.AnimatorListener {
    final FullScreenPushActivity activity;
    final ConstraintLayout layout;
    final float distance;

    LeftSlideAnimListener(FullScreenPushActivity activity, ConstraintLayout layout, float distance) {
        this.activity = activity;
        this.layout = layout;
        this.distance = distance;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Example: with distance 300 the layout ends at translationX -300, whatever its offset was
        // before.
        activity.runAbsHandler(() -> layout.animate().translationX(-distance).setDuration(1000).start(), 1000);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
