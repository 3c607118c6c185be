/*
 * Sets up the voice/keyboard toggle button in the input bar by passing three drawables, looked up
 * by name, and a true flag to the base config. A click asks the chat view whether it is in voice
 * mode and requests view type 5 if it is, and 4 otherwise.
 */
package com.lornetec.live800lib.ui.activity;

import com.lornetec.live800lib.lib.inputview.config.VoiceIconConfig;
import com.lornetec.live800lib.live800sdk.data.LIVChatData;
import com.lornetec.live800lib.util.MResource;

public class VoiceIconConfigImpl extends VoiceIconConfig {
    IChattingView iChattingView;

    public VoiceIconConfigImpl(IChattingView iChattingView) {
        super(
                MResource.getIdByName(LIVChatData.getInstance().getContext(), "drawable", "liv_panel_but_voice_un"),
                MResource.getIdByName(LIVChatData.getInstance().getContext(), "drawable", "liv_panel_but_keyboard"),
                MResource.getIdByName(LIVChatData.getInstance().getContext(), "drawable", "liv_panel_but_keyboard"),
                true
        );
        this.iChattingView = iChattingView;
    }

    @Override
    public void onClick() {
        if(iChattingView.isVoice()){
            iChattingView.setViewVisibilityForType(5);
        }else{
            iChattingView.setViewVisibilityForType(4);
        }
    }
}
