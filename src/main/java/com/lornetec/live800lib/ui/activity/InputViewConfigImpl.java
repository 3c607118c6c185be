/*
 * Connects the input view's callbacks to the chat screen. Emoji rendering goes to EmotionModule.
 * Focus scrolls the list to its end and refreshes it. Each text change asks the screen for
 * auto-FAQ suggestions. Saving and restoring the first visible list position are forwarded
 * unchanged to IChattingView.
 */
package com.lornetec.live800lib.ui.activity;

import android.content.Context;
import android.text.SpannableString;

import com.lornetec.live800lib.lib.emoticon.EmojiSource;
import com.lornetec.live800lib.lib.inputview.config.IconConfig;
import com.lornetec.live800lib.lib.inputview.config.InputViewConfig;
import com.lornetec.live800lib.lib.multipanel.MultiPanelConfig;
import com.lornetec.live800lib.ui.mode.EmotionManager.EmotionModule;

public class InputViewConfigImpl extends InputViewConfig {
    IChattingView iChattingView;

    public InputViewConfigImpl(Context context, IconConfig voiceIconConfig, IconConfig emoticonIconConfig,
                               IconConfig moreIconConfig, MultiPanelConfig multiPanelConfig,
                               EmojiSource emoticonSource, IChattingView iChattingView) {
        // The context argument is neither passed to super nor stored; only the icon, panel and
        // emoji configs go up.
        super(voiceIconConfig, emoticonIconConfig, moreIconConfig, multiPanelConfig, emoticonSource);
        this.iChattingView = iChattingView;
    }
    /**
     * 输入框从文本变成显示emoj图片
     */
    @Override
    public SpannableString onContent2Emoticon(String message) {
        SpannableString ss = EmotionModule.getInstance().getShowContent(message);
        return ss;
    }


    /**
     * input view获取焦点
     */
    @Override
    public void onInputViewGetFocus() {
        // Scrolls first, then refreshes the list.
        iChattingView.smoothScrollToEnd();
        iChattingView.notifyDataSetChanged();
    }
    /**
     * 文字改变的时候回调
     */
    @Override
    public void onTextChange(String text) {
        // Called with the whole current text on every change, so each edit triggers a new auto-FAQ
        // lookup.
        iChattingView.getAutoFaqMessage(text);
    }

    @Override
    public void reductionFirstViewPosition(int top) {
        iChattingView.reductionFirstViewPosition(top);
    }

    @Override
    public void saveFirstViewPosition() {
        iChattingView.saveFirstViewPosition();
    }
}
