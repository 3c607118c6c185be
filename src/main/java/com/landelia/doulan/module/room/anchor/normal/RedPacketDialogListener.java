/*
 * Handles the red packet grab-success dialog, treating the activity's redPackageList as a queue
 * whose head is the packet being shown. onOpen shows who grabbed the head packet; onRedPackageList
 * sends each received gift through roomHelper. Both that and onClose then drop the head, refresh
 * the red packet view and dismiss grabSuccessDialog.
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
class RedPacketDialogListener implements RedPackageCallback {
    final FullScreenPushActivity activity;

    RedPacketDialogListener(FullScreenPushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpen() {
        // Precondition: the list is non-empty and its head is a SendRedPackage; otherwise the get
        // or the cast throws.
        activity.grabUserDialog = new GrabUserDialog(activity, ((SendRedPackage) activity.redPackageList.get(0)).getRe_give_id());
        activity.grabUserDialog.show();
    }

    @Override
    public void onRedPackageList(@NotNull List<RedPackageGift> dataList) {
        for (int i = 0; i < dataList.size(); i++) {
            // giftnum is parsed twice and passed in both count slots; a non-numeric giftnum throws
            // NumberFormatException and leaves the queue and dialog untouched.
            activity.roomHelper.sendGiftInternal(dataList.get(i).getGiftid(), Integer.parseInt(dataList.get(i).getGiftnum()), Integer.parseInt(dataList.get(i).getGiftnum()), activity.roomInfo.userid, "", activity.currentUser.user_info.userid, activity.currentUser.user_info.nickname, "", activity.roomInfo.showid, activity.roomNumber, true);

        }
        // The guarded removal leaves an empty queue alone, and the view still refreshes.
        if (activity.redPackageList.size() > 0) {
            activity.redPackageList.remove(0);
        }
        activity.updateRedPackageView();
        activity.grabSuccessDialog.dismiss();
    }

    @Override
    public void onClose() {
        if (activity.redPackageList.size() > 0) {
            activity.redPackageList.remove(0);
        }
        activity.updateRedPackageView();
        activity.grabSuccessDialog.dismiss();
    }
}
