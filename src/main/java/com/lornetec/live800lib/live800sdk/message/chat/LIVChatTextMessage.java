/*
 * Plain text content; MessageSender posts it as msgType "text", and received "text" items become
 * this class.
 */
package com.lornetec.live800lib.live800sdk.message.chat;

/**
 * 文字消息
 */
public class LIVChatTextMessage extends LIVChatMessage {
    private String content;

    public LIVChatTextMessage() {
    }

    public LIVChatTextMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
