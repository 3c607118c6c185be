/*
 * Base class for one input-view button. It holds the normal and select image resources, a flag for
 * whether the button has a select state, and an abstract click action.
 */
package com.lornetec.live800lib.lib.inputview.config;

/**
 * 输入面板按钮：常态、按下、选中的图标，以及点击回调
 */
public abstract class IconConfig {
    private final int normaiRes;
    private final int selectRes;
    private final boolean haveSelectStatus;

    public IconConfig(int normaiRes, int pressRes, int selectRes, boolean haveSelectStatus) {
        this.normaiRes = normaiRes;
        this.selectRes = selectRes;
        this.haveSelectStatus = haveSelectStatus;
    }

    public int getNormaiRes() {
        return normaiRes;
    }

    public int getSelectRes() {
        return selectRes;
    }

    /**
     * Read by MoreIconTouchListener to decide whether pressing swaps the button's image.
     */
    public boolean isHaveSelectStatus() {
        return haveSelectStatus;
    }

    public abstract void onClick();
}
