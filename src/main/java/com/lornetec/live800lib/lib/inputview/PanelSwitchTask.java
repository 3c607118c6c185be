/*
 * Runnable that switches the input area to one panel type. It resets panel visibility through the
 * input view, records the previous type, then shows the emoticon or multipanel view. It also
 * toggles between the press button and the text field, writing the input view's package-visible
 * fields directly.
 */
package com.lornetec.live800lib.lib.inputview;

import android.view.View;

/**
 * 收起键盘后切换到指定面板：表情、多面板、按住说话，或都不显示
 */
class PanelSwitchTask implements Runnable {
    private final InputView1 inputView;
    private final int type;

    PanelSwitchTask(InputView1 inputView, int type) {
        this.inputView = inputView;
        this.type = type;
    }

    @Override
    public void run() {
        InputView1 v = inputView;
        v.refreshPanelVisibility();
        // lastType takes currentType before that field is overwritten below, so it holds the type
        // that was showing before this switch.
        v.lastType = v.currentType;
        // Both emoticon types open the same view and are stored as TYPE_EMOTICON.
        if (type == InputView1.TYPE_EMOTICON || type == InputView1.TYPE_EMOTICON_PANEL) {
            v.emoticonView.setVisibility(View.VISIBLE);
            v.currentType = InputView1.TYPE_EMOTICON;
        } else if (type == InputView1.TYPE_MULTIPANEL) {
            v.multipanelView.setVisibility(View.VISIBLE);
            v.currentType = InputView1.TYPE_MULTIPANEL;
        } else {
            // The voice type and any other value leave no panel opened here and store TYPE_NONE.
            v.currentType = InputView1.TYPE_NONE;
        }
        // Only the voice type shows the press button and hides the text field. Every other type,
        // including none, brings the text field back.
        boolean voice = type == InputView1.TYPE_VOICE_PANEL;
        v.inputButton.setVisibility(voice ? View.VISIBLE : View.GONE);
        v.inputEditText.setVisibility(voice ? View.GONE : View.VISIBLE);
    }
}
