/*
 * Grid rows, columns and total button count used to size the multipanel.
 */
package com.lornetec.live800lib.lib.multipanel;

/**
 * 多面板的行列数与按钮总数
 */
public interface IMultipanelConfig {
    int getColumnCount();

    int getRowCount();

    int getTotalCount();
}
