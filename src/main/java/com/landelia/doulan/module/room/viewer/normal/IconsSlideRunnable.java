package com.landelia.doulan.module.room.viewer.normal;

/**
 * Slides the root layout to offset and animates the bottom icons by their view height, both over
 * 500 ms.
 */
class IconsSlideRunnable extends NewFullScreenPullActivity.NoOpRunnable {
    final NewFullScreenPullActivity.Adapter.IconsParent parent;
    final float offset;

    IconsSlideRunnable(NewFullScreenPullActivity.Adapter.IconsParent parent, float offset) {
        this.parent = parent;
        this.offset = offset;
    }

    @Override
    public void run() {
        super.run();
        parent.adapter.activity.adapter.holder.rootLayout.animate().translationY(offset).setDuration(500);
        parent.adapter.activity.adapter.holder.bottomIconView.animateIconsY(parent.adapter.activity.adapter.holder.bottomIconView.getViewHeight(), 500);
    }
}
