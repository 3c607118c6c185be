/*
 * Turns a selection index from the multipanel into the click callback of the matching button bean
 * in the config's list.
 */
package com.lornetec.live800lib.lib.inputview;

import com.lornetec.live800lib.lib.multipanel.AbstractMultipanelConfig;
import com.lornetec.live800lib.lib.multipanel.MultipanelSelectedListener;
import com.lornetec.live800lib.lib.multipanel.MultipanelBean;

/**
 * 多面板按钮点击交给按钮自己的回调
 */
class InputMultipanelSelectedListener implements MultipanelSelectedListener {
    private final InputView1 inputView;
    private final AbstractMultipanelConfig config;

    InputMultipanelSelectedListener(InputView1 inputView, AbstractMultipanelConfig config) {
        this.inputView = inputView;
        this.config = config;
    }

    @Override
    public void onSelected(int index) {
        // Indexes outside the button list are ignored, and so are beans without a listener, so a
        // click on a cell with no matching bean does nothing.
        if (index >= 0 && index < config.getMultipanelBeans().size()) {
            MultipanelBean bean = config.getMultipanelBeans().get(index);
            if (bean.getListener() != null) {
                bean.getListener().onClick();
            }
        }
    }
}
