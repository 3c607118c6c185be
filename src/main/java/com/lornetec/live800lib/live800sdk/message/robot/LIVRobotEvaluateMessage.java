/*
 * Robot evaluation content made of four string fields, all null until set, with no checks on
 * value. SendMessageModule.sendRobotMessage skips storing this type on start and success, and
 * stores it only when the send fails.
 */
package com.lornetec.live800lib.live800sdk.message.robot;

public class LIVRobotEvaluateMessage extends LIVRobotMessage {
    private String other;
    private String value;
    private String answerId;
    private String robotChatDetailId;

    public LIVRobotEvaluateMessage() {
    }

    public String getAnswerId() {
        return answerId;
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
