/*
 * Prediction request whose msgType defaults to "prediction" and whose keywords come from the
 * constructor, stored as given, null included.
 */
package com.lornetec.live800lib.live800sdk.request;

/**
 * user chat msg
 */

public class LIVRobotPredictionReuqest extends LIVRequest {
    //消息类型（预测问）
    private String msgType = "prediction";
    /**
     * 用户输入关键字
     */
    private String keywords = "";


    /**
     * The keywords field's "" default is replaced here.
     */
    public LIVRobotPredictionReuqest(String keywords) {
        this.keywords = keywords;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }
}
