/*
 * Text-only notice; MessageParserFactory builds one from the content of "system", "leaveMessage"
 * and "operatorOffline" items.
 */
package com.lornetec.live800lib.live800sdk.message.chat;

/**
 * 本地显示的系统提示
 */
public class LIVChatSystemMessage extends LIVChatMessage {
    private String content;

    public LIVChatSystemMessage() {
    }

    public LIVChatSystemMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
