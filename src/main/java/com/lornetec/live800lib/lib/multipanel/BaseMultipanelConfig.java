/*
 * Abstract multipanel config that only passes its row and column counts on to MultiPanelConfig.
 */
package com.lornetec.live800lib.lib.multipanel;

/**
 * 多面板配置
 */
public abstract class BaseMultipanelConfig extends MultiPanelConfig {
    public BaseMultipanelConfig(int rowCount, int columnCount) {
        super(rowCount, columnCount);
    }
}
