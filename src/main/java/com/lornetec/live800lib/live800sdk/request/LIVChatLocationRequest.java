/*
 * Location message whose msgType defaults to "location". It is filled in one of two ways, either a
 * map URL or coordinates with scale and label. The fields of the form not used stay "", and all
 * fields are Strings passed through without validation.
 */
package com.lornetec.live800lib.live800sdk.request;

/**
 * user chat msg
 */

public class LIVChatLocationRequest extends LIVRequest {
    private String msgType = "location";
    /**
     * 地图Url
     */
    private String locationUrl = "";
    /**
     * 经纬度
     */
    private String locationX = "";
    private String locationY = "";
    private String scale = "";
    private String label = "";

    /**
     * URL form: locationX, locationY, scale and label remain "".
     */
    public LIVChatLocationRequest(String locationUrl) {
        this.locationUrl = locationUrl;
    }

    /**
     * Coordinate form: locationUrl remains "", and the coordinates are kept as the given Strings
     * without parsing.
     */
    public LIVChatLocationRequest(String locationX, String locationY, String scale, String label) {
        this.locationX = locationX;
        this.locationY = locationY;
        this.scale = scale;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public String getLocationUrl() {
        return locationUrl;
    }

    public String getLocationX() {
        return locationX;
    }

    public String getLocationY() {
        return locationY;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getScale() {
        return scale;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLocationUrl(String locationUrl) {
        this.locationUrl = locationUrl;
    }

    public void setLocationX(String locationX) {
        this.locationX = locationX;
    }

    public void setLocationY(String locationY) {
        this.locationY = locationY;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }
}
