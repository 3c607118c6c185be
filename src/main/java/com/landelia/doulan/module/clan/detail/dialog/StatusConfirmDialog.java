/*
 * Wraps an AlertDialog that confirms a clan join or exit. setStatus picks the message (1 for
 * leaving, any other value for joining) and setOnConfirmListener picks the action. Both are read
 * only when show is called, so set them first.
 */
package com.landelia.doulan.module.clan.detail.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Asks to confirm joining (status 0) or leaving (status 1) a clan.
 */
public class StatusConfirmDialog {

    private final Activity activity;
    private OnConfirmListener listener;
    private int status;

    public StatusConfirmDialog(Activity activity) {
        this.activity = activity;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void show() {
        // A new dialog is built on each show, so a later setStatus affects only the next one.
        new AlertDialog.Builder(activity).setMessage(status == 1 ? "确定退出家族吗？" : "确定加入家族吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The negative button has no listener and only closes the dialog; without
                        // a listener the positive button does the same.
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                }).show();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
