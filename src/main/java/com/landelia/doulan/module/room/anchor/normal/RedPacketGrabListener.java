/*
 * Same queue handling as the success dialog listener, but for the failed grab: onOpen shows the
 * grabbers of the head packet, and onClose drops the head, refreshes the view and dismisses
 * grabFailedDialog. A received gift list is ignored.
 */
package com.landelia.doulan.module.room.anchor.normal;

import com.landelia.doulan.bean.RedPackageGift;
import com.landelia.doulan.bean.SendRedPackage;
import com.landelia.doulan.callback.RedPackageCallback;
import com.landelia.doulan.dialog.GrabUserDialog;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 红包弹窗监听
 */
class RedPacketGrabListener implements RedPackageCallback, RedPackageCallback.CloseListener {
    final FullScreenPushActivity activity;

    RedPacketGrabListener(FullScreenPushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpen() {
        // Needs a non-empty redPackageList whose head is a SendRedPackage.
        activity.grabUserDialog = new GrabUserDialog(activity, ((SendRedPackage) activity.redPackageList.get(0)).getRe_give_id());
        activity.grabUserDialog.show();
    }

    @Override
    public void onClose() {
        if (activity.redPackageList.size() > 0) {
            activity.redPackageList.remove(0);
        }
        activity.updateRedPackageView();
        activity.grabFailedDialog.dismiss();
    }

    @Override
    public void onRedPackageList(@NotNull List<RedPackageGift> dataList) {

    }
}
