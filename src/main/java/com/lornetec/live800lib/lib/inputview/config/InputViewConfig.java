/*
 * Input-view configuration that requires the multipanel config to be a MultiPanelConfig and passes
 * every part unchanged to AbstractInputViewConfig, leaving all callbacks abstract.
 */
package com.lornetec.live800lib.lib.inputview.config;

import com.lornetec.live800lib.lib.emoticon.EmojiSource;
import com.lornetec.live800lib.lib.multipanel.MultiPanelConfig;

/**
 * 聊天界面输入面板的配置
 */
public abstract class InputViewConfig extends AbstractInputViewConfig {
    public InputViewConfig(IconConfig voiceIconConfig, IconConfig emoticonIconConfig, IconConfig moreIconConfig,
                           MultiPanelConfig multiPanelConfig, EmojiSource emojiSource) {
        super(voiceIconConfig, emoticonIconConfig, moreIconConfig, multiPanelConfig, emojiSource);
    }
}
