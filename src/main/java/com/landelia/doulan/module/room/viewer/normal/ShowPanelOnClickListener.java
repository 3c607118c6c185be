/*
 * On click, hands the activity's taskDayResponse to everyDayTaskView in the adapter's holder and
 * then shows it, so the panel has its data before becoming visible.
 */
package com.landelia.doulan.module.room.viewer.normal;

import android.view.View;

class ShowPanelOnClickListener implements View.OnClickListener {
    final NewFullScreenPullActivity activity;

    ShowPanelOnClickListener(NewFullScreenPullActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.adapter.holder.everyDayTaskView.setData(this.activity.taskDayResponse);
        this.activity.adapter.holder.everyDayTaskView.setVisibility(View.VISIBLE);
    }
}
