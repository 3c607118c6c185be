/*
 * Two no-argument hooks, onConfirm and onDismiss, with no data passed.
 */
package com.landelia.doulan.callback;

public interface ConfirmCallback {
    void onConfirm();

    void onDismiss();
}
