/*
 * Serializable holder with the same private fields and accessors as SANInfo, plus anchor and fan
 * group strings and public content, user and guard fields that have no accessors. isHideUser is
 * its only check, and toString prints only the fields shared with SANInfo.
 */
package com.landelia.live.entity;

import java.io.Serializable;

public class SFMInfo implements Serializable {

    private String state;
    private String msg;
    private String fromid;
    private String fromname;
    private String fromyue;
    private String topoint;
    private String toyue;
    private String roomnumber;
    private String dpoint;
    private CostumFlyMsgExtra extra;

    /**
     * These three have accessors but are left out of toString.
     */
    private String anchorUserId;
    private String anchorUserNumber;
    private String fansGroupLevel;

    /**
     * Public fields are assigned directly and are also left out of toString.
     */
    public String content;
    public User user;

    /**
     * Kept as a string; nothing here interprets it.
     */
    public String guard;

    /**
     * Nested holder for a user's avatar, nickname and level; it must stay Serializable because the
     * outer user field is serialized with this object.
     */
    public static class User implements Serializable {
        public String avatar;
        public String nickname;

        public String level;
    }

    public String getAnchorUserId() {
        return anchorUserId;
    }

    public String getAnchorUserNumber() {
        return anchorUserNumber;
    }


    public String getDpoint() {
        return dpoint;
    }

    public CostumFlyMsgExtra getExtra() {
        return extra;
    }

    public String getFansGroupLevel() {
        return fansGroupLevel;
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

    public String getMsg() {
        return msg;
    }

    public String getRoomnumber() {
        return roomnumber;
    }

    public String getState() {
        return state;
    }

    public String getTopoint() {
        return topoint;
    }

    public String getToyue() {
        return toyue;
    }

    /**
     * True only when state equals "hide"; a null state gives false.
     */
    public boolean isHideUser() {
        if ("hide".equals(this.state)) {
            return true;
        }
        return false;
    }

    public void setAnchorUserId(String anchorUserId) {
        this.anchorUserId = anchorUserId;
    }

    public void setAnchorUserNumber(String anchorUserNumber) {
        this.anchorUserNumber = anchorUserNumber;
    }


    public void setDpoint(String dpoint) {
        this.dpoint = dpoint;
    }

    public void setExtra(CostumFlyMsgExtra extra) {
        this.extra = extra;
    }

    public void setFansGroupLevel(String fansGroupLevel) {
        this.fansGroupLevel = fansGroupLevel;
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

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRoomnumber(String roomnumber) {
        this.roomnumber = roomnumber;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTopoint(String topoint) {
        this.topoint = topoint;
    }

    public void setToyue(String toyue) {
        this.toyue = toyue;
    }

    /**
     * Lists the ten fields from state through extra, string values in single quotes, with extra
     * printed through its own toString or as null. The anchor fields, fansGroupLevel, content,
     * user and guard are not included, so they never appear in a log of this object.
     */
    @Override
    public String toString() {
        return "SFMInfo{" +
                "state='" + state + '\'' +
                ", msg='" + msg + '\'' +
                ", fromid='" + fromid + '\'' +
                ", fromname='" + fromname + '\'' +
                ", fromyue='" + fromyue + '\'' +
                ", topoint='" + topoint + '\'' +
                ", toyue='" + toyue + '\'' +
                ", roomnumber='" + roomnumber + '\'' +
                ", dpoint='" + dpoint + '\'' +
                ", extra=" + extra +
                '}';
    }
}
