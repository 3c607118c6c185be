/*
 * Voice content. When it is received, the duration is read with optInt, so a missing or
 * non-numeric value gives 0.
 */
package com.lornetec.live800lib.live800sdk.message.chat;

import com.lornetec.live800lib.live800sdk.message.LIVChatMediaMessage;

/**
 * 语音消息：时长、地址、是否已听
 */
public class LIVChatVoiceMessage extends LIVChatMediaMessage {
    private String voiceUrl;
    private int duration;
    /**
     * Whether the clip has been heard; MessageSender does not send it and MessageParserFactory
     * does not set it.
     */
    private boolean read;

    public LIVChatVoiceMessage() {
    }

    public LIVChatVoiceMessage(String filePath, int duration) {
        setFilePath(filePath);
        this.duration = duration;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
