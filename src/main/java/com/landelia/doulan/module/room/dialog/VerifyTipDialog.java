/*
 * Wraps a platform AlertDialog with OK and Cancel buttons. It forwards the choice to a
 * VerifyTipCallback that can be swapped at any time.
 */
package com.landelia.doulan.module.room.dialog;

import android.app.AlertDialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.landelia.doulan.R;

/**
 * Tells a user who has not passed the identity check that a show needs it, and offers to go there.
 */
public class VerifyTipDialog {

    /**
     * Empty defaults, so callers override only the choice they react to.
     */
    public static class VerifyTipCallback {
        public void onConfirm() {
        }

        public void onCancel() {
        }
    }

    private final AlertDialog dialog;
    /**
     * Starts as the empty default, so taps before setCallback do nothing instead of failing.
     */
    private VerifyTipCallback callback = new VerifyTipCallback();

    public VerifyTipDialog(@NonNull Context context) {
        // The lambdas read the callback field when they run, so a callback set after construction
        // is still used. A back press or an outside cancel reaches onCancel just like the Cancel
        // button.
        dialog = new AlertDialog.Builder(context)
                .setMessage(R.string.verify_tip_msg)
                .setPositiveButton(android.R.string.ok, (d, which) -> callback.onConfirm())
                .setNegativeButton(android.R.string.cancel, (d, which) -> callback.onCancel())
                .setOnCancelListener(d -> callback.onCancel())
                .create();
    }

    /**
     * The callback must not be null, because every button and cancel path calls it.
     */
    public void setCallback(VerifyTipCallback callback) {
        this.callback = callback;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
