/*
 * Typed keywords for which the robot is asked for suggested questions; MessageSender turns a JSON
 * array reply into a list of predictions.
 */
package com.lornetec.live800lib.live800sdk.message.robot;

/**
 * 输入时向机器人要的联想问题
 */
public class LIVRobotPredictionMessage extends LIVRobotMessage {
    private String keywords;

    public LIVRobotPredictionMessage() {
    }

    public LIVRobotPredictionMessage(String keywords) {
        this.keywords = keywords;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
