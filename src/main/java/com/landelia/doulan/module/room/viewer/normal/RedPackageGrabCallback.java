/*
 * Red packet callback tied to the grab-success dialog. It works on the activity's redPackages
 * list, where index 0 is the packet on screen. Opening shows a GrabUserDialog for the head's
 * re_give_id. Closing, or receiving a gift list, removes the head, shows the next packet and
 * dismisses grabSuccessDialog. A received gift list is first sent as gifts through the room
 * helper, and the gift list is reloaded some time later.
 */
package com.landelia.doulan.module.room.viewer.normal;

import android.os.Handler;

import com.landelia.doulan.bean.RedPackageGift;
import com.landelia.doulan.bean.SendRedPackage;
import com.landelia.doulan.callback.RedPackageCallback;
import com.landelia.doulan.dialog.GrabUserDialog;

import org.jetbrains.annotations.NotNull;

import java.util.List;

class RedPackageGrabCallback implements RedPackageCallback {
    final NewFullScreenPullActivity activity;

    RedPackageGrabCallback(NewFullScreenPullActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpen() {
        // Needs a SendRedPackage at index 0; an empty queue makes get(0) throw.
        activity.grabUserDialog = new GrabUserDialog(activity, ((SendRedPackage) activity.redPackages.get(0)).getRe_give_id());
        activity.grabUserDialog.show();
    }

    @Override
    public void onClose() {
        if (activity.redPackages.size() > 0) {
            activity.redPackages.remove(0);
        }
        activity.showNextRedPackage();
        activity.grabSuccessDialog.dismiss();
    }

    @Override
    public void onRedPackageList(@NotNull List<RedPackageGift> data) {
        // Sends each entry once, with its giftnum parsed as an int for both count arguments: a
        // giftnum of "3" passes 3 and 3. A non-numeric giftnum throws NumberFormatException and
        // stops the remaining sends and queue updates.
        for (int i = 0; i < data.size(); i++) {
            activity.roomHelper.sendGiftInternal(
                    data.get(i).getGiftid(),
                    Integer.parseInt(data.get(i).getGiftnum()),
                    Integer.parseInt(data.get(i).getGiftnum()),
                    activity.roomInfo.userid,
                    "",
                    activity.currentUser.user_info.userid,
                    activity.currentUser.user_info.nickname,
                    "", activity.roomInfo.showid,
                    activity.roomNumber,true);
        }
        if (activity.redPackages.size() > 0) {
            activity.redPackages.remove(0);
        }
        // new Handler() binds to the calling thread's Looper; the reload is posted with a 3000 ms
        // delay and runs whatever packet is showing by then.
        new Handler().postDelayed(new NewFullScreenPullActivity.NoOpRunnable() {
            @Override
            public void run() {
                activity.dataHelper.loadGiftList();
            }
        }, 3000);
        activity.showNextRedPackage();
        activity.grabSuccessDialog.dismiss();
    }
}
