/*
 * Fieldless status content; MessageSender sends it as an event whose eventType is "leave".
 */
package com.lornetec.live800lib.live800sdk.message.chat;

/**
 * 会话状态变化（如客服接入）
 */
public class LIVChatStatusMessage extends LIVChatMessage {

    public LIVChatStatusMessage() {
    }
}
