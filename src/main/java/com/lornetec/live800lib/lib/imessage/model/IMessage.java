/*
 * Exposes the message's id, which MessageListConfig callbacks receive.
 */
package com.lornetec.live800lib.lib.imessage.model;

/**
 * 消息列表中的一条消息
 */
public interface IMessage {
    long getMessageId();
}
