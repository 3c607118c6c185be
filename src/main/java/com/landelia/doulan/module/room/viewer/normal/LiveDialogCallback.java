/*
 * Listener for the even-line dialog in which only cancel acts, by closing the activity's
 * roomHelper; role changes, accept and refuse are ignored.
 */
package com.landelia.doulan.module.room.viewer.normal;

import com.landelia.doulan.newpro.module.live.dialog.EvenLineDialog;

class LiveDialogCallback implements EvenLineDialog.EvenLineListener {
    final NewFullScreenPullActivity activity;

    LiveDialogCallback(NewFullScreenPullActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLianmaiChanged(String role) {
    }

    @Override
    public void accept() {
    }

    @Override
    public void refuse() {
    }

    @Override
    public void cancel() {
        this.activity.roomHelper.close();
    }
}
