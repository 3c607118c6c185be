/*
 * Holds robot switch-to-operator content as string fields plus an eventType and a related-question
 * list, with only getters and setters. Every field starts null until set.
 * SendMessageModule.sendRobotMessage skips storing this type on start and success, and stores it
 * only on error.
 */
package com.lornetec.live800lib.live800sdk.message.robot;

import java.util.List;

public class LIVRobotSwitchToOperatorMessage extends LIVRobotMessage {
    private String msgType;
    private String answerId;
    private String chatMsgId;
    /**
     * A String, unlike the int constants NEED_EVA and NOT_NEED_EVA in LIVRobotMessage, so callers
     * must convert before comparing.
     */
    private String needEvaluate;
    private String relatedQuestionTips;
    private String toOperatorTips;
    private String other;
    private String eventType;
    /**
     * The wildcard element type lets callers read entries only as Object, unlike the
     * ArrayList<String> used in the other robot subclasses; the list is stored by reference.
     */
    private List<?> relatedQuestions;

    public LIVRobotSwitchToOperatorMessage() {
    }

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

    public String getNeedEvaluate() {
        return needEvaluate;
    }

    public String getOther() {
        return other;
    }

    public String getRelatedQuestionTips() {
        return relatedQuestionTips;
    }

    public List<?> getRelatedQuestions() {
        return relatedQuestions;
    }

    public String getToOperatorTips() {
        return toOperatorTips;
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

    public void setNeedEvaluate(String needEvaluate) {
        this.needEvaluate = needEvaluate;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setRelatedQuestionTips(String relatedQuestionTips) {
        this.relatedQuestionTips = relatedQuestionTips;
    }

    /**
     * Accepts a list of any element type, including null, and stores it as given.
     */
    public void setRelatedQuestions(List<?> relatedQuestions) {
        this.relatedQuestions = relatedQuestions;
    }

    public void setToOperatorTips(String toOperatorTips) {
        this.toOperatorTips = toOperatorTips;
    }
}
