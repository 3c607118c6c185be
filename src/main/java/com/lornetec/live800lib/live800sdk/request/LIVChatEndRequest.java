/*
 * Carries an end event: msgType "event" and eventType "end" by default, both replaceable through
 * setters, on top of whatever LIVRequest holds.
 */
package com.lornetec.live800lib.live800sdk.request;

/**
 * user chat msg
 */

public class LIVChatEndRequest extends LIVRequest {
    private String msgType="event";

    private String eventType="end";

    public String getEventType() {
        return eventType;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }
}
