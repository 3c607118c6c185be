/*
 * Swaps the background of the input view's third button while it is pressed, when the button's
 * config supports a selected state.
 */
package com.lornetec.live800lib.lib.inputview;

import android.view.MotionEvent;
import android.view.View;

import com.lornetec.live800lib.lib.inputview.config.IconConfig;

/**
 * “更多”按钮按下时换图标（仍是“更多”样式时）
 */
class MoreIconTouchListener implements View.OnTouchListener {
    private final InputView1 inputView;
    private final IconConfig iconConfig;

    MoreIconTouchListener(InputView1 inputView, IconConfig iconConfig) {
        this.inputView = inputView;
        this.iconConfig = iconConfig;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Applies only when the config has a select state and the third view's text is empty.
        // ACTION_DOWN shows the select image, and every other action, including move, up and
        // cancel, restores the normal one.
        if (iconConfig.isHaveSelectStatus() && inputView.thirdView.getText().length() == 0) {
            inputView.thirdView.setBackgroundResource(event.getAction() == MotionEvent.ACTION_DOWN ? iconConfig.getSelectRes() : iconConfig.getNormaiRes());
        }
        // Returning false leaves the event unconsumed, so the click listener still receives the
        // tap.
        return false;
    }
}
