/*
 * Red packet callback tied to the grab-failed dialog. Opening builds and shows a GrabUserDialog
 * for the re_give_id of the first queued packet. Closing drops the head of activity.redPackages,
 * shows the next packet, and then dismisses grabFaildDialog.
 */
package com.landelia.doulan.module.room.viewer.normal;

import com.landelia.doulan.bean.RedPackageGift;
import com.landelia.doulan.bean.SendRedPackage;
import com.landelia.doulan.callback.RedPackageCallback;
import com.landelia.doulan.dialog.GrabUserDialog;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Same red packet handling as the grab callback, but it dismisses grabFaildDialog and ignores
 * gift lists.
 */
class RedPackageDialogCallback implements RedPackageCallback, RedPackageCallback.CloseListener {
    final NewFullScreenPullActivity activity;

    RedPackageDialogCallback(NewFullScreenPullActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpen() {
        // Needs redPackages to hold a SendRedPackage at index 0: an empty list makes get(0) throw
        // IndexOutOfBoundsException, and an element of another type makes the cast throw
        // ClassCastException.
        activity.grabUserDialog = new GrabUserDialog(activity, ((SendRedPackage) activity.redPackages.get(0)).getRe_give_id());
        activity.grabUserDialog.show();
    }

    @Override
    public void onClose() {
        // The size check lets close run on an empty queue, which then goes straight to
        // showNextRedPackage.
        if (activity.redPackages.size() > 0) {
            activity.redPackages.remove(0);
        }
        activity.showNextRedPackage();
        activity.grabFaildDialog.dismiss();
    }

    @Override
    public void onRedPackageList(@NotNull List<RedPackageGift> data) {

    }
}
