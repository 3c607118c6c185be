/*
 * Fieldless end-of-chat content; received for "end" items and sent as a LIVChatEndRequest.
 */
package com.lornetec.live800lib.live800sdk.message.chat;

/**
 * 会话结束
 */
public class LIVChatEndMessage extends LIVChatMessage {

    public LIVChatEndMessage() {
    }
}
