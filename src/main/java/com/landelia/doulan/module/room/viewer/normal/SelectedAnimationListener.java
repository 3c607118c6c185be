/*
 * Turns the activity's marqueeText off while an Animation runs and back on when it ends, by
 * clearing and then restoring both its selected and focusable flags; repeats change nothing.
 */
package com.landelia.doulan.module.room.viewer.normal;

import android.view.animation.Animation;

class SelectedAnimationListener implements Animation.AnimationListener {
    final NewFullScreenPullActivity activity;

    SelectedAnimationListener(NewFullScreenPullActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Selection is restored first; a marquee TextView scrolls only while selected or focused,
        // so this is the call that lets scrolling resume.
        this.activity.marqueeText.setSelected(true);
        this.activity.marqueeText.setFocusable(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Clearing focusable before selected keeps the view from keeping focus, which alone would
        // let a marquee keep scrolling during the animation.
        this.activity.marqueeText.setFocusable(false);
        this.activity.marqueeText.setSelected(false);
    }
}
