/*
 * Configures the emoticon button of the input view with three drawables looked up by name at
 * construction and a false flag for the base IconConfig. A click is forwarded to the chat screen,
 * asking it to switch the input view to status 1.
 */
package com.lornetec.live800lib.ui.activity;

import com.lornetec.live800lib.lib.inputview.config.IconConfig;
import com.lornetec.live800lib.live800sdk.data.LIVChatData;
import com.lornetec.live800lib.util.MResource;

/**
 * @Description:    图标，focus和非focus
 */
public class EmoticonIconConfigImpl extends IconConfig {

    private IChattingView iChattingView;

    /**
     * 表情
     *
     * @param iChattingView 聊天界面
     */
    public EmoticonIconConfigImpl(IChattingView iChattingView) {
        super(
                MResource.getIdByName(LIVChatData.getInstance().getContext(), "drawable", "liv_panel_but_expression_un"),
                MResource.getIdByName(LIVChatData.getInstance().getContext(), "drawable", "liv_panel_but_expression_n"),
                MResource.getIdByName(LIVChatData.getInstance().getContext(), "drawable", "liv_panel_but_expression_n"),
                false);
        this.iChattingView = iChattingView;
    }

    @Override
    public void onClick() {
        iChattingView.setInputViewStatus(1);
    }

}
