/*
 * Animator listener that reacts only to the end of its animation: it hands runAbsHandler, with
 * 1000, a task that animates the stored layout's translationX to -distance over 1000 ms. Start,
 * cancel and repeat do nothing.
 */
package com.landelia.doulan.module.room.anchor.normal;

import android.animation.Animator;

import androidx.constraintlayout.widget.ConstraintLayout;

class BottomSlideAnimListener implements Animator.AnimatorListener {
    final FullScreenPushActivity activity;
    final ConstraintLayout layout;
    final float distance;

    BottomSlideAnimListener(FullScreenPushActivity activity, ConstraintLayout layout, float distance) {
        this.activity = activity;
        this.layout = layout;
        this.distance = distance;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // translationX sets an absolute offset, so a layout already at -distance stays put.
        activity.runAbsHandler(() -> layout.animate().translationX(-distance).setDuration(1000).start(), 1000);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
