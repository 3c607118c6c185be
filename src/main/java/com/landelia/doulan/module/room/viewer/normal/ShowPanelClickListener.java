/*
 * On click, loads the activity's taskDayResponse into the adapter holder's everyDayTaskView and
 * then makes that view visible, so it is filled before it appears.
 */
package com.landelia.doulan.module.room.viewer.normal;

import android.view.View;

class ShowPanelClickListener implements View.OnClickListener{
    final NewFullScreenPullActivity activity;

    ShowPanelClickListener(NewFullScreenPullActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.adapter.holder.everyDayTaskView.setData(this.activity.taskDayResponse);
        this.activity.adapter.holder.everyDayTaskView.setVisibility(View.VISIBLE);
    }
}
