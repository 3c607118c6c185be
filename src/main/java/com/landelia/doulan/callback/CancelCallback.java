/*
 * Single no-argument hook, onCancel, that carries no data.
 */
package com.landelia.doulan.callback;

public interface CancelCallback {
    void onCancel();
}
