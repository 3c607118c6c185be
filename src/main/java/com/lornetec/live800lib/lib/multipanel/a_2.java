package com.lornetec.live800lib.lib.multipanel;

/**
 * 多面板配置
 */
public abstract class a_2 extends MultiPanelConfig {
    public a_2(int rowCount, int columnCount) {
        super(rowCount, columnCount);
    }
}
