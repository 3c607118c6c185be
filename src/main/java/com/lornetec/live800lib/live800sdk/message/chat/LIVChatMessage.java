package com.lornetec.live800lib.live800sdk.message.chat;

import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;

/**
 * 人工会话消息的基类
 */
public abstract class LIVChatMessage extends LIVMessageContent {
}
