/*
 * Location content. MessageSender sends it as a LIVChatLocationRequest built from the two
 * coordinates, an empty third value and the label.
 */
package com.lornetec.live800lib.live800sdk.message.chat;

import com.lornetec.live800lib.live800sdk.message.LIVChatMediaMessage;

/**
 * 位置消息：位置截图地址与坐标
 */
public class LIVChatLocationMessage extends LIVChatMediaMessage {
    private String locationUrl;
    /**
     * The coordinates are strings passed on unchanged, X before Y; nothing here checks that they
     * are numbers.
     */
    private String locationX;
    private String locationY;
    private String label;

    public LIVChatLocationMessage() {
    }

    public String getLocationUrl() {
        return locationUrl;
    }

    public void setLocationUrl(String locationUrl) {
        this.locationUrl = locationUrl;
    }

    public String getLocationX() {
        return locationX;
    }

    public void setLocationX(String locationX) {
        this.locationX = locationX;
    }

    public String getLocationY() {
        return locationY;
    }

    public void setLocationY(String locationY) {
        this.locationY = locationY;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
