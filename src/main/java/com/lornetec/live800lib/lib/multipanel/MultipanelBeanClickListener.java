/*
 * Callback run when its own multipanel button is selected.
 */
package com.lornetec.live800lib.lib.multipanel;

/**
 * 多面板按钮点击
 */
public interface MultipanelBeanClickListener {
    void onClick();
}
