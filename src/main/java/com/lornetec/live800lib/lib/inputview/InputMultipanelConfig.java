/*
 * Presents a multipanel config as the IMultipanelConfig that the panel grid reads, passing the row
 * and column counts through unchanged.
 */
package com.lornetec.live800lib.lib.inputview;

import com.lornetec.live800lib.lib.multipanel.AbstractMultipanelConfig;
import com.lornetec.live800lib.lib.multipanel.IMultipanelConfig;

/**
 * 输入面板的多面板行列与按钮数
 */
class InputMultipanelConfig implements IMultipanelConfig {
    private final InputView1 inputView;
    private final AbstractMultipanelConfig config;

    InputMultipanelConfig(InputView1 inputView, AbstractMultipanelConfig config) {
        this.inputView = inputView;
        this.config = config;
    }

    @Override
    public int getColumnCount() {
        return config.getColumnCount();
    }

    @Override
    public int getRowCount() {
        return config.getRowCount();
    }

    @Override
    public int getTotalCount() {
        // The total is the current length of the config's button list, read on every call. A list
        // set later through setMultipanelBeans is therefore counted on the next read.
        return config.getMultipanelBeans().size();
    }
}
