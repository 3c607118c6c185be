/*
 * Holds a robot prediction payload as string fields and two string lists, with only getters and
 * setters and no logic. Every field starts null until it is set. The lists are stored and returned
 * by reference, so changing a returned list changes this message.
 * SendMessageModule.sendRobotMessage does not store this content type on start or success, and
 * sendMessage never stores it.
 */
package com.lornetec.live800lib.live800sdk.message.robot;

import java.util.ArrayList;

public class LIVCSRobotPredictionMessage extends LIVRobotMessage{
    private String msgType;
    private String answerId;
    private String chatMsgId;
    /**
     * Kept as a String, while LIVRobotMessage defines NEED_EVA and NOT_NEED_EVA as ints, so any
     * comparison with them needs a conversion by the caller.
     */
    private String needEvaluate;
    private String relatedQuestionTips;
    private String toOperatorTips;
    private String other;
    private ArrayList<String> predictions;
    private ArrayList<String> relatedQuestions;

    public String getAnswerId() {
        return answerId;
    }

    public String getChatMsgId() {
        return chatMsgId;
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

    public ArrayList<String> getPredictions() {
        return predictions;
    }

    public String getRelatedQuestionTips() {
        return relatedQuestionTips;
    }

    public ArrayList<String> getRelatedQuestions() {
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

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setNeedEvaluate(String needEvaluate) {
        this.needEvaluate = needEvaluate;
    }

    public void setOther(String other) {
        this.other = other;
    }

    /**
     * Stores the list passed in, including null.
     */
    public void setPredictions(ArrayList<String> predictions) {
        this.predictions = predictions;
    }

    public void setRelatedQuestionTips(String relatedQuestionTips) {
        this.relatedQuestionTips = relatedQuestionTips;
    }

    /**
     * Stores the list passed in, including null, so later changes the caller makes to that list
     * show up here.
     */
    public void setRelatedQuestions(ArrayList<String> relatedQuestions) {
        this.relatedQuestions = relatedQuestions;
    }

    public void setToOperatorTips(String toOperatorTips) {
        this.toOperatorTips = toOperatorTips;
    }
}
