/*
 * Robot answer with text-and-image content plus answerId, robotChatDetailId and other;
 * MessageSender copies fields with these same three names from LIVRobotEvaluateMessage into an
 * evaluation request. All four fields are plain strings with no defaults, so any that are unset
 * stay null.
 */
package com.lornetec.live800lib.live800sdk.message.robot;

/**
 * 机器人的图文回答
 */
public class LIVRobotTextAndImageMessage extends LIVRobotMessage {
    private String content;
    private String answerId;
    private String robotChatDetailId;
    private String other;

    public LIVRobotTextAndImageMessage() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getRobotChatDetailId() {
        return robotChatDetailId;
    }

    public void setRobotChatDetailId(String robotChatDetailId) {
        this.robotChatDetailId = robotChatDetailId;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
