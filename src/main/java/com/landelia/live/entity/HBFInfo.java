/*
 * Serializable holder with a private field, getter and setter for each value, including a nested
 * CostumFlyMsgExtra and a service flag; it has no logic, so each getter returns whatever was last
 * set or deserialized, null or false by default.
 */
package com.landelia.live.entity;

import java.io.Serializable;

/**
 * 横幅
 */

public class HBFInfo implements Serializable {
    private String avatartime;
    /**
     * Serializing this object also serializes extra, which then has to be Serializable itself.
     */
    private CostumFlyMsgExtra extra;
    private String fromid;
    private String fromname;
    private String fromyue;
    private String roomnumber;
    /**
     * Time values are kept as strings with no parsing here.
     */
    private String time;
    private String uuid;
    private String word;
    /**
     * Defaults to false; its accessors are isService and setService rather than following the
     * field name.
     */
    private boolean isService;

    public String getAvatartime() {
        return avatartime;
    }

    public CostumFlyMsgExtra getExtra() {
        return extra;
    }

    public String getFromid() {
        return fromid;
    }

    public String getFromname() {
        return fromname;
    }

    public String getFromyue() {
        return fromyue;
    }

    public String getRoomnumber() {
        return roomnumber;
    }

    public String getTime() {
        return time;
    }

    public String getUuid() {
        return uuid;
    }

    public String getWord() {
        return word;
    }

    public boolean isService() {
        return isService;
    }

    public void setAvatartime(String avatartime) {
        this.avatartime = avatartime;
    }

    public void setExtra(CostumFlyMsgExtra extra) {
        this.extra = extra;
    }

    public void setFromid(String fromid) {
        this.fromid = fromid;
    }

    public void setFromname(String fromname) {
        this.fromname = fromname;
    }

    public void setFromyue(String fromyue) {
        this.fromyue = fromyue;
    }

    public void setRoomnumber(String roomnumber) {
        this.roomnumber = roomnumber;
    }

    public void setService(boolean service) {
        isService = service;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
