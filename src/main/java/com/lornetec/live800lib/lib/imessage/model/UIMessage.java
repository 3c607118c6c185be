/*
 * Base of the list's messages, adding a direction and a send status to the id. Until set, the id
 * is -1, the direction is 0 (TYPE_RECEIVE) and the status is 0.
 */
package com.lornetec.live800lib.lib.imessage.model;

/**
 * 消息列表显示用的消息：数据库id、方向和状态
 */
public abstract class UIMessage implements IMessage {
    /**
     * Direction values returned by getType, which the list uses to align rows.
     */
    public static final int TYPE_RECEIVE = 0;
    public static final int TYPE_SEND = 1;
    public static final int TYPE_SYSTEM = 2;

    private long messageId = -1;
    private int type;
    private int status;

    @Override
    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Message.MessageStatus: 0-3 received states, 4-7 sent states (7 = failed).
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
