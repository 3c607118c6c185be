/*
 * When an animation ends, this listener passes a task and 1000L to the activity's runAbsHandler;
 * the task animates the stored ConstraintLayout to an x offset of minus the stored distance over
 * 1000 ms, and the start, repeat and cancel callbacks do nothing.
 */
package com.landelia.doulan.module.room.viewer.normal;

import android.animation.Animator;

import androidx.constraintlayout.widget.ConstraintLayout;

class ConstraintSlideOutAnimatorListener implements Animator.AnimatorListener {
    final NewFullScreenPullActivity activity;
    final ConstraintLayout layout;
    final float distance;

    ConstraintSlideOutAnimatorListener(NewFullScreenPullActivity activity, ConstraintLayout layout, float f) {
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
            // The target is absolute: with a distance of 120 the layout ends at translationX -120
            // even if it was already partly moved, so repeated ends leave it in the same place.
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
