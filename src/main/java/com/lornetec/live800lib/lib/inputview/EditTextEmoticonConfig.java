/*
 * Adapts an input view config to the EmoticonConfig interface, so text becomes emoticon text
 * through the config's onContent2Emoticon.
 */
package com.lornetec.live800lib.lib.inputview;

import com.lornetec.live800lib.lib.inputview.config.EmoticonConfig;
import com.lornetec.live800lib.lib.inputview.config.AbstractInputViewConfig;

/**
 * 粘贴到输入框的文字按输入面板配置换成表情
 */
class EditTextEmoticonConfig implements EmoticonConfig {
    private final InputView1 inputView;
    private final AbstractInputViewConfig config;

    EditTextEmoticonConfig(InputView1 inputView, AbstractInputViewConfig config) {
        this.inputView = inputView;
        this.config = config;
    }

    @Override
    public CharSequence toEmoticonText(String text) {
        CharSequence s = config.onContent2Emoticon(text);
        // When the config returns null, the plain text is returned unchanged, so callers get a
        // non-null result for non-null input.
        return s == null ? text : s;
    }
}
