/*
 * Receives the overall index of a tapped multipanel button.
 */
package com.lornetec.live800lib.lib.multipanel;

/**
 * 多面板第 index 个按钮被点击
 */
public interface MultipanelSelectedListener {
    void onSelected(int index);
}
