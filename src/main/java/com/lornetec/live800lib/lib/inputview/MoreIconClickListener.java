/*
 * Click handler for the more or send button. It forwards every click to the button's
 * IconConfig.onClick and has no checks or state of its own.
 */
package com.lornetec.live800lib.lib.inputview;

import android.view.View;

import com.lornetec.live800lib.lib.inputview.config.IconConfig;

/**
 * “更多/发送”按钮点击交给按钮配置
 */
class MoreIconClickListener implements View.OnClickListener {
    private final InputView1 inputView;
    private final IconConfig iconConfig;

    MoreIconClickListener(InputView1 inputView, IconConfig iconConfig) {
        this.inputView = inputView;
        this.iconConfig = iconConfig;
    }

    @Override
    public void onClick(View v) {
        iconConfig.onClick();
    }
}
