/*
 * Shows a two-button confirmation and calls the registered DeleteConfirmListener only when the
 * positive button is pressed. The negative button just closes the dialog.
 */
package com.landelia.doulan.module.message.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Asks to confirm deleting a conversation.
 */
public class DeleteCommentDialog {

    private final Activity activity;
    private DeleteConfirmListener listener;

    public DeleteCommentDialog(Activity activity) {
        this.activity = activity;
    }

    public void setConfirmListener(DeleteConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the same field as setConfirmListener, so whichever setter is called last wins.
     */
    public void setDeleteConfirmListener(DeleteConfirmListener listener) {
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(activity).setMessage("确定删除吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is read at click time, so one set after show still takes
                        // effect. With no listener set, confirming only closes the dialog.
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                }).show();
    }

    public interface DeleteConfirmListener {
        void onConfirm();
    }
}
