/*
 * Read-only end event, msgType "event" and eventType "end", that also carries the shared unique
 * key.
 */
package com.lornetec.live800lib.live800sdk.request;

import com.lornetec.live800lib.live800sdk.data.LIVChatData;

/**
 * user chat msg
 */

public class LIVRobotEndRequest extends LIVRequest {
    /**
     * Read from LIVChatData once, when the request is constructed; later changes to the shared key
     * do not reach this object.
     */
    private String uniquekey = LIVChatData.getInstance().getUniqueKey();

    //消息类型
    private String msgType = "event";
    //事件类型：结束
    private String eventType = "end";

    public String getEventType() {
        return eventType;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getUniquekey() {
        return uniquekey;
    }
}
