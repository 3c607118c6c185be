/*
 * Shows a two button alert whose message joins a fixed text with the cost string, and calls the
 * unlock listener only when the positive button is pressed. setCost must come before show, because
 * the message is built once when the dialog is made; a null cost shows as the text null.
 */
package com.landelia.doulan.module.dynamic.shoufei;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Tells the cost of a paid video and asks to unlock it.
 */
public class BuyVideoTip {

    private final Activity activity;
    private OnUnlockListener listener;
    private String cost;

    public BuyVideoTip(Activity activity) {
        this.activity = activity;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setOnUnlockListener(OnUnlockListener listener) {
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(activity).setMessage("解锁该视频需要 " + cost)
                .setNegativeButton("取消", null)
                .setPositiveButton("解锁", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener set, the unlock button only closes the dialog, as the
                        // cancel button does.
                        if (listener != null) {
                            listener.onUnlock();
                        }
                    }
                }).show();
    }

    public interface OnUnlockListener {
        void onUnlock();
    }
}
