/*
 * Immutable multipanel button. It holds drawable and name resource ids passed to loadDisplayFile,
 * plus a click listener that may be null.
 */
package com.lornetec.live800lib.lib.multipanel;

/**
 * 多面板按钮：图标、名称（资源id）与点击回调
 */
public class MultipanelBean {
    private final int drawable;
    private final int name;
    private final MultipanelBeanClickListener listener;

    public MultipanelBean(int drawable, int name, MultipanelBeanClickListener listener) {
        this.drawable = drawable;
        this.name = name;
        this.listener = listener;
    }

    public int getDrawable() {
        return drawable;
    }

    public int getName() {
        return name;
    }

    public MultipanelBeanClickListener getListener() {
        return listener;
    }
}
