/*
 * Runnable that slides the adapter holder's root layout to translationY offset over 500 ms, and
 * moves the bottom icons by the icon view's height over the same 500 ms.
 */
package com.landelia.doulan.module.room.viewer.normal;

class IconsSlideRunnable extends NewFullScreenPullActivity.NoOpRunnable {
    final NewFullScreenPullActivity activity;
    final float offset;

    IconsSlideRunnable(NewFullScreenPullActivity activity, float offset) {
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    public void run() {
        super.run();
        // A ViewPropertyAnimator starts by itself on the next frame, so no start() call is needed
        // here.
        activity.adapter.holder.rootLayout.animate().translationY(offset).setDuration(500);
        activity.adapter.holder.bottomIconView.animateIconsY(activity.adapter.holder.bottomIconView.getViewHeight(), 500);
    }
}
