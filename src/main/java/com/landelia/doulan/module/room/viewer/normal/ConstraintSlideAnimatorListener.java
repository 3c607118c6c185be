/*
 * When an animation ends, this listener hands a task to the activity's runAbsHandler along with
 * 1000L, and that task slides the stored ConstraintLayout to an x offset of minus the stored
 * distance over 1000 ms; the start, repeat and cancel callbacks do nothing.
 */
package com.landelia.doulan.module.room.viewer.normal;

import android.animation.Animator;

import androidx.constraintlayout.widget.ConstraintLayout;

class ConstraintSlideAnimatorListener implements Animator.AnimatorListener {
    final NewFullScreenPullActivity activity;
    final ConstraintLayout layout;
    final float distance;

    ConstraintSlideAnimatorListener(NewFullScreenPullActivity activity, ConstraintLayout layout, float f) {
        this.activity = activity;
        this.layout = layout;
        this.distance = f;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        NewFullScreenPullActivity newFullScreenPullActivity = this.activity;
        ConstraintLayout constraintLayout = this.layout;
        float f = this.distance;
        newFullScreenPullActivity.runAbsHandler(() -> {
            // translationX sets an absolute offset, not a relative step: with a distance of 300
            // the layout ends at -300 whatever its offset was, so a second run does not push it
            // further left.
            constraintLayout.animate().translationX(-f).setDuration(1000L).start();
        }, 1000L);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
