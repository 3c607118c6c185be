/*
 * Same shape as ConfirmCallback, but onConfirm is paired with onCancel.
 */
package com.landelia.doulan.callback;

public interface ConfirmDialogCallback {
    void onConfirm();

    void onCancel();
}
