/*
 * Three no-argument hooks, for show, hide and reset.
 */
package com.landelia.doulan.callback;

public interface ShowHideResetCallback {
    void onShow();

    void onHide();

    void onReset();
}
