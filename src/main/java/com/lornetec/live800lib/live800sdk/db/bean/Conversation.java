/*
 * Plain record for one row of the CONVERSATION table, built and refilled by ConversationDao in the
 * constructor's argument order; Message refers to a row through its conversationId.
 */
package com.lornetec.live800lib.live800sdk.db.bean;

/**
 * 某账号与某接入目标的会话：服务端会话id、是否发过消息、是否已评价
 */
public class Conversation {
    /**
     * Null until the row is inserted; ConversationDao then writes the generated row id back here.
     */
    private Long id;
    private Long accountId;
    private String targetId;
    private String msgId;
    /**
     * Primitive flags, so they are never null; ConversationDao stores them in NOT NULL columns as
     * 1 or 0.
     */
    private boolean hasSendMsg;
    private boolean hasEvaluated;

    public Conversation() {
    }

    public Conversation(Long id, Long accountId, String targetId, String msgId, boolean hasSendMsg, boolean hasEvaluated) {
        this.id = id;
        this.accountId = accountId;
        this.targetId = targetId;
        this.msgId = msgId;
        this.hasSendMsg = hasSendMsg;
        this.hasEvaluated = hasEvaluated;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public boolean getHasSendMsg() {
        return hasSendMsg;
    }

    public void setHasSendMsg(boolean hasSendMsg) {
        this.hasSendMsg = hasSendMsg;
    }

    public boolean getHasEvaluated() {
        return hasEvaluated;
    }

    public void setHasEvaluated(boolean hasEvaluated) {
        this.hasEvaluated = hasEvaluated;
    }
}
