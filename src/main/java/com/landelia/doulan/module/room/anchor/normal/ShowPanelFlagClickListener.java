/*
 * Click handler that reads the activity's taskDayResponse at click time, passes it to wishView and
 * shows that view, the same as ShowPanelClickListener.
 */
package com.landelia.doulan.module.room.anchor.normal;

import android.view.View;

import com.landelia.doulan.util.MiscUtils;

class ShowPanelFlagClickListener implements View.OnClickListener {
    final FullScreenPushActivity activity;

    ShowPanelFlagClickListener(FullScreenPushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean logEnabled = MiscUtils.logEnabled;
        activity.wishView.setData(activity.taskDayResponse);
        activity.wishView.setVisibility(View.VISIBLE);
    }
}
