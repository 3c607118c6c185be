package com.lornetec.live800lib.live800sdk.message;

/**
 * 消息体的基类；以 JSON 存入 Message.content，类名存入 Message.contentType
 */
public abstract class LIVMessageContent {
}
