/*
 * Callback for the fans group dialog that opens further dialogs and stores each in a field of the
 * activity. onStart shows the fans rules dialog, which its own action closes; onStop closes the
 * fans group dialog and opens the rename dialog.
 */
package com.landelia.doulan.module.room.anchor.normal;

import com.landelia.doulan.R;
import com.landelia.doulan.callback.ActionCallback;
import com.landelia.doulan.dialog.RenameFansGroupNameDialog;
import com.landelia.doulan.kotlin.dialog.CommonDialog;
import com.landelia.doulan.tab.listener.ConnectDialogListener;

/**
 * 粉丝团弹窗的回调
 */
class FansDialogListener implements ActionCallback {
    final FullScreenPushActivity activity;

    FansDialogListener(FullScreenPushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // 打开粉丝团规则的对话框
        activity.commonDialog = new CommonDialog(activity, R.layout.dialog_fans_rules, new ConnectDialogListener() {
            @Override
            public void onAction() {
                super.onAction();
                activity.commonDialog.dismiss();
            }
        });
        activity.commonDialog.show();
    }

    @Override
    public void onStop() {
        // Requires fansGroupDialog to be set on the activity before this callback runs.
        activity.fansGroupDialog.dismiss();
        // 自定义粉丝团名字
        activity.renameFansGroupDialog = new RenameFansGroupNameDialog(activity);
        activity.renameFansGroupDialog.show();
    }
}
