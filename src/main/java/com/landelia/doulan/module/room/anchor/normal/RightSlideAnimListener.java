/*
 * Moves the stored layout to translationX -distance over one second after its own animation ends,
 * scheduled through runAbsHandler with 1000; for a positive distance the shift is leftward, the
 * same as in the other slide listeners.
 */
package com.landelia.doulan.module.room.anchor.normal;

import android.animation.Animator;

import androidx.constraintlayout.widget.ConstraintLayout;

class RightSlideAnimListener implements Animator.AnimatorListener {
    final FullScreenPushActivity activity;
    final ConstraintLayout layout;
    final float distance;

    RightSlideAnimListener(FullScreenPushActivity activity, ConstraintLayout layout, float distance) {
        this.activity = activity;
        this.layout = layout;
        this.distance = distance;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.runAbsHandler(() -> layout.animate().translationX(-distance).setDuration(1000).start(), 1000);
    }

    /**
     * Cancel and repeat are ignored, so only a finished animation triggers the move.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
