/*
 * Animator listener that reacts only to the end of its animation: it passes runAbsHandler a task
 * and 1000, and the task slides layout to translationX −offset over 1000 ms. Start, cancel and
 * repeat are ignored.
 */
package com.landelia.doulan.module.room.viewer.normal;

import android.animation.Animator;

import androidx.constraintlayout.widget.ConstraintLayout;

class SecondSlideAnimListener implements Animator.AnimatorListener {
    final NewFullScreenPullActivity activity;
    final ConstraintLayout layout;
    final float offset;

    SecondSlideAnimListener(NewFullScreenPullActivity activity, ConstraintLayout layout, float offset) {
        this.activity = activity;
        this.layout = layout;
        // translationX is absolute, so an offset of 150 leaves layout 150 px left of its laid-out
        // position, whatever translation it had before.
        this.offset = offset;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.runAbsHandler(() -> {
            layout.animate()
                    .translationX(-offset)
                    .setDuration(1000)
                    .start();
        }, 1000);
    }

    /**
     * Android's Animator calls onAnimationEnd after onAnimationCancel, so a cancelled animation
     * also starts the slide.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
