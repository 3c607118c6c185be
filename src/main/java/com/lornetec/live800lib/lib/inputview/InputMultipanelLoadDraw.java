/*
 * Draws one multipanel button. It looks up the button's bean in the config's button list and hands
 * the bean's drawable and name resource ids to the config's loadDisplayFile, which fills the given
 * image and text views.
 */
package com.lornetec.live800lib.lib.inputview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornetec.live800lib.lib.multipanel.AbstractMultipanelConfig;
import com.lornetec.live800lib.lib.multipanel.ILoadDraw;
import com.lornetec.live800lib.lib.multipanel.MultipanelBean;

/**
 * 多面板按钮按配置画出
 */
class InputMultipanelLoadDraw implements ILoadDraw {
    private final InputView1 inputView;
    private final AbstractMultipanelConfig config;

    InputMultipanelLoadDraw(InputView1 inputView, AbstractMultipanelConfig config) {
        this.inputView = inputView;
        this.config = config;
    }

    @Override
    public void loadDraw(Context context, ImageView imageView, TextView textView, int index) {
        // The index must lie within the button list. MultipanelGridAdapter keeps start plus
        // position below the total count that this list's size supplies.
        MultipanelBean bean = config.getMultipanelBeans().get(index);
        config.loadDisplayFile(context, imageView, textView, bean.getDrawable(), bean.getName());
    }
}
