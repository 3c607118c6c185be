package com.lornetec.live800lib.live800sdk.message.chat;

/**
 * 客服邀请访客评价
 */
public class LIVChatEvaluateMessage extends LIVChatMessage {
}
