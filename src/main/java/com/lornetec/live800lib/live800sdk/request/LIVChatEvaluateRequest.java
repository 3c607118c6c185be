/*
 * Evaluation request whose msgType defaults to "evaluate". It carries the msgId being rated, the
 * rating value and a free-text content. None of the setters or the constructor check for null, so
 * a null passed in is kept.
 */
package com.lornetec.live800lib.live800sdk.request;

/**
 * user chat msg
 */

public class LIVChatEvaluateRequest extends LIVRequest {
    private String msgType = "evaluate";
    /**
     * 评价消息的msgId
     */
    private String msgId = "";
    /**
     * 评价类型
     */
    private String value = "";
    /**
     * 给接线员留言的文本
     */
    private String content = "";


    /**
     * The only constructor, so all three values must be given; pass "" for any that are unused.
     */
    public LIVChatEvaluateRequest(String msgId, String value, String content) {
        this.msgId = msgId;
        this.value = value;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getValue() {
        return value;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
