/*
 * Evaluation event carrying msgType "event" and eventType "evaluate". The identifiers answerId,
 * chatMsgId, robotChatDetailId, other and value have no initializer and no constructor, so each
 * stays null until its setter is called. Unlike the null-skipping setters elsewhere in this
 * package, these store null as given.
 */
package com.lornetec.live800lib.live800sdk.request;

public class LIVRobotEvaluateReuqest extends LIVRequest{
    /**
     * 标识事件类型
     */
    private String eventType  = "evaluate";

    /**
     * 问答记录的id
     */
    private String answerId;

    /**
     * 聊天消息id
     */
    private String chatMsgId;

    /**
     * 消息类型
     */
    private String msgType = "event";

    /**
     * 主动邀请时评价需要的标识
     */
    private String other;

    /**
     * 返回给用户的问答对(响应消息)的唯一标识符
     */
    private String robotChatDetailId;

    /**
     * 评价值
     */
    private String value;

    /**
     * Returns null when setAnswerId was never called.
     */
    public String getAnswerId() {
        return answerId;
    }

    public String getChatMsgId() {
        return chatMsgId;
    }

    public String getEventType() {
        return eventType;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getOther() {
        return other;
    }

    public String getRobotChatDetailId() {
        return robotChatDetailId;
    }

    public String getValue() {
        return value;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public void setChatMsgId(String chatMsgId) {
        this.chatMsgId = chatMsgId;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setRobotChatDetailId(String robotChatDetailId) {
        this.robotChatDetailId = robotChatDetailId;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
