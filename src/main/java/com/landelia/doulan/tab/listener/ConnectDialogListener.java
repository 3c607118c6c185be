/*
 * Callbacks for the room dialogs. Every method is an empty default, so a subclass overrides only
 * the buttons its dialog has.
 */
package com.landelia.doulan.tab.listener;

/**
 * Buttons of the room's connect, fans and quit dialogs; each is optional.
 */
public abstract class ConnectDialogListener {

    public void onConfirm() {
    }

    public void onCancel() {
    }

    public void onExtra() {
    }

    public void onAgree() {
    }

    public void onRefuse() {
    }

    public void onClose() {
    }

    public void onAction() {
    }

    public void onNeutral() {
    }
}
