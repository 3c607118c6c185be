/*
 * Clears countTextView's selected and focusable state while a view animation runs and restores
 * both when it ends, in reverse order.
 */
package com.landelia.doulan.module.room.anchor.normal;

import android.view.animation.Animation;

/**
 * 动画监听
 */
class SelectedToggleAnimListener implements Animation.AnimationListener {
    final FullScreenPushActivity activity;

    SelectedToggleAnimListener(FullScreenPushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.countTextView.setFocusable(false);
        activity.countTextView.setSelected(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The state is restored only on end, so it stays off until the animation ends.
        activity.countTextView.setSelected(true);
        activity.countTextView.setFocusable(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
