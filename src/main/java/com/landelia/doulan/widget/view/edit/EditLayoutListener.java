/*
 * Adapts EditListener to keyboard-named callbacks: subclasses override the empty onKeyboardShown
 * and onKeyboardHidden, and the height given to onShow reaches onKeyboardShown unchanged.
 */
package com.landelia.doulan.widget.view.edit;

/**
 * EditListener under keyboard names: onShow reaches onKeyboardShown, onHide onKeyboardHidden.
 */
public class EditLayoutListener extends EditListener {

    @Override
    public void onShow(int h) {
        onKeyboardShown(h);
    }

    @Override
    public void onHide() {
        onKeyboardHidden();
    }

    public void onKeyboardShown(int height) {
    }

    public void onKeyboardHidden() {
    }
}
