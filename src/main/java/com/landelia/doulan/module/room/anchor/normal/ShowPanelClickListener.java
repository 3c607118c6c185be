/*
 * Click handler that loads the activity's current taskDayResponse into wishView and makes it
 * visible; the data is read at click time, not when the listener is built.
 */
package com.landelia.doulan.module.room.anchor.normal;

import android.view.View;

class ShowPanelClickListener implements View.OnClickListener {
    final FullScreenPushActivity activity;

    ShowPanelClickListener(FullScreenPushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.wishView.setData(activity.taskDayResponse);
        activity.wishView.setVisibility(View.VISIBLE);
    }
}
