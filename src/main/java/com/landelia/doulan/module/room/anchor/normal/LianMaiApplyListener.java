/*
 * Routes the choices from one user's lianmai request dialog to the activity: refuse and accept go
 * to roomHelper with that user's number and id, a mode change goes to presenter2 with the current
 * room number, and cancel does nothing.
 */
package com.landelia.doulan.module.room.anchor.normal;

import com.landelia.doulan.newpro.module.live.dialog.EvenLineDialog;
import com.landelia.live.entity.UserLianMaiApplyInfo;

class LianMaiApplyListener implements EvenLineDialog.EvenLineListener {
    final FullScreenPushActivity activity;
    final UserLianMaiApplyInfo info;

    LianMaiApplyListener(FullScreenPushActivity activity, UserLianMaiApplyInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void refuse() {
        // The arguments here come in a different order from agreeLianmai, with usernumber before
        // userid.
        activity.roomHelper.refuseLianmai("", info.usernumber, info.userid);
    }

    @Override
    public void accept() {
        // 接受连麦
        activity.roomHelper.agreeLianmai(info.userid, info.usernumber);
    }

    @Override
    public void onLianmaiChanged(String mode) {
        activity.presenter2.setLianmaiAllowed(activity.roomNumber, mode);
    }

    @Override
    public void cancel() {
    }
}
