package com.lornetec.live800lib.live800sdk.message.robot;

import java.util.ArrayList;

/**
 * Robot text reply holding the content, answer and chat identifiers, evaluation hints, related
 * questions and a view status for evaluation. The only constructor sets content alone, so every
 * other reference field stays null until its setter runs.
 */
public class LIVRobotTextMessage extends LIVRobotMessage {
    /**
     * View-status values 1, 2 and 3 for evaluationCode; DEFALU is its starting value.
     */
    public static final int EVALUATION_VIEW_STATUS_DEFALU = 1;
    public static final int EVALUATION_VIEW_STATUS_RESOLVED = 2;
    public static final int EVALUATION_VIEW_STATUS_UNRESOLVED = 3;
    private String msgType;
    private String content;
    private String answerId;
    private String chatMsgId;
    private String needEvaluate;
    private String relatedQuestionTips;
    private String toOperatorTips;
    private String other;
    /**
     * Stored and returned by reference and null until set, so callers should check for null before
     * iterating.
     */
    private ArrayList<String> relatedQuestions;
    private String robotChatDetailId;
    /**
     * Starts at EVALUATION_VIEW_STATUS_DEFALU, which is 1.
     */
    private int evaluationCode = EVALUATION_VIEW_STATUS_DEFALU;

    /**
     * Content may be passed as null; no check is made here.
     */
    public LIVRobotTextMessage(String content) {
        this.content = content;
    }

    public String getAnswerId() {
        return answerId;
    }

    public String getChatMsgId() {
        return chatMsgId;
    }

    public String getContent() {
        return content;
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

    public ArrayList<String> getRelatedQuestions() {
        return relatedQuestions;
    }

    public String getRobotChatDetailId() {
        return robotChatDetailId;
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

    public void setContent(String content) {
        this.content = content;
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
     * Stores the given list directly, so later changes the caller makes to it show up in this
     * message.
     */
    public void setRelatedQuestions(ArrayList<String> relatedQuestions) {
        this.relatedQuestions = relatedQuestions;
    }

    public void setRobotChatDetailId(String robotChatDetailId) {
        this.robotChatDetailId = robotChatDetailId;
    }

    public void setToOperatorTips(String toOperatorTips) {
        this.toOperatorTips = toOperatorTips;
    }
}
