/*
 * Base configuration for the input view. It holds the voice, emoticon and more button configs, the
 * multipanel config and the emoji source, all fixed at construction and exposed through getters.
 * Subclasses decide how message text becomes emoticon text, and how to react to input focus and
 * text changes. They also implement the first-view-position hooks.
 */
package com.lornetec.live800lib.lib.inputview.config;

import android.text.SpannableString;

import com.lornetec.live800lib.lib.emoticon.EmojiSource;
import com.lornetec.live800lib.lib.multipanel.AbstractMultipanelConfig;

/**
 * 输入面板配置：三个按钮、多面板、表情，以及输入框回调
 */
public abstract class AbstractInputViewConfig {
    private final IconConfig voiceIconConfig;
    private final IconConfig emoticonIconConfig;
    private final IconConfig moreIconConfig;
    private final AbstractMultipanelConfig multipanelConfig;
    private final EmojiSource emojiConfig;

    public AbstractInputViewConfig(IconConfig voiceIconConfig, IconConfig emoticonIconConfig, IconConfig moreIconConfig,
                            AbstractMultipanelConfig multipanelConfig, EmojiSource emojiConfig) {
        this.voiceIconConfig = voiceIconConfig;
        this.emoticonIconConfig = emoticonIconConfig;
        this.moreIconConfig = moreIconConfig;
        this.multipanelConfig = multipanelConfig;
        this.emojiConfig = emojiConfig;
    }

    public IconConfig getVoiceIconConfig() {
        return voiceIconConfig;
    }

    public IconConfig getEmoticonIconConfig() {
        return emoticonIconConfig;
    }

    public IconConfig getMoreIconConfig() {
        return moreIconConfig;
    }

    public AbstractMultipanelConfig getAbstractMultipanelConfig() {
        return multipanelConfig;
    }

    public EmojiSource getEmojiConfig() {
        return emojiConfig;
    }

    /**
     * May return null, in which case EditTextEmoticonConfig falls back to the plain message.
     */
    public abstract SpannableString onContent2Emoticon(String message);

    public abstract void onInputViewGetFocus();

    /**
     * Receives the text as a String, so any spans on the input are not passed on.
     */
    public abstract void onTextChange(String text);

    public abstract void reductionFirstViewPosition(int top);

    public abstract void saveFirstViewPosition();
}
