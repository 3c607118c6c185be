/*
 * Immutable bundle of the three parts a multipanel needs: the grid counts, the drawing callback
 * and the selection callback. Each is returned exactly as given to the constructor, and none is
 * checked for null here.
 */
package com.lornetec.live800lib.lib.multipanel;

/**
 * 多面板的配置、绘制和点击回调
 */
public class MultipanelOptions {
    private final IMultipanelConfig multipanelConfig;
    private final ILoadDraw loadDraw;
    private final MultipanelSelectedListener selectedListener;

    public MultipanelOptions(IMultipanelConfig multipanelConfig, ILoadDraw loadDraw, MultipanelSelectedListener selectedListener) {
        this.multipanelConfig = multipanelConfig;
        this.loadDraw = loadDraw;
        this.selectedListener = selectedListener;
    }

    public IMultipanelConfig getMultipanelConfig() {
        return multipanelConfig;
    }

    public ILoadDraw getLoadDraw() {
        return loadDraw;
    }

    public MultipanelSelectedListener getSelectedListener() {
        return selectedListener;
    }
}
