/*
 * Multipanel config type taken by InputViewConfig, adding nothing to AbstractMultipanelConfig.
 */
package com.lornetec.live800lib.lib.multipanel;

/**
 * 输入面板使用的多面板配置
 */
public abstract class MultiPanelConfig extends AbstractMultipanelConfig {
    public MultiPanelConfig(int rowCount, int columnCount) {
        super(rowCount, columnCount);
    }
}
