/*
 * Shows the more-actions menu of a user's page as a two-item AlertDialog list with a cancel
 * button. The chosen item is passed to the listener, if one is set. The listener may be set before
 * or after show, since the click reads the field when it fires.
 */
package com.landelia.doulan.module.user.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The more menu of a user's page: report the user, or put the user on the blacklist.
 */
public class MoreDialog {

    private final Activity activity;
    private MoreDialogListener listener;

    public MoreDialog(Activity activity) {
        this.activity = activity;
    }

    public void setListener(MoreDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"举报", "拉黑"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener set, choosing an item only closes the dialog.
                        if (listener == null) {
                            return;
                        }
                        // The first item ("举报") calls onBlockClick; any other index, which here
                        // can only be the second item ("拉黑"), calls onBlacklistClick.
                        if (which == 0) {
                            listener.onBlockClick();
                        } else {
                            listener.onBlacklistClick();
                        }
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    public interface MoreDialogListener {
        void onBlockClick();

        void onBlacklistClick();
    }
}
