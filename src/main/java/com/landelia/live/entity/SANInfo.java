/*
 * Serializable holder whose ten private fields each have a getter and setter; apart from
 * accessors, isHideUser is its only logic.
 */
package com.landelia.live.entity;

import java.io.Serializable;

public class SANInfo implements Serializable {

    /**
     * Compared against "hide" by isHideUser; any other value, null included, means the user is not
     * hidden.
     */
    private String state;
    private String msg;
    private String fromid;
    private String fromname;
    private String fromyue;
    private String topoint;
    private String toyue;
    private String roomnumber;
    private String dpoint;
    /**
     * Serializing this object also serializes extra, which then has to be Serializable itself.
     */
    private CostumFlyMsgExtra extra;

    /**
     * dpoint, topoint and the yue fields are plain strings with no numeric parsing here.
     */
    public String getDpoint() {
        return dpoint;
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
     * Calling equals on the literal makes a null state return false rather than throw.
     */
    public boolean isHideUser() {
        if ("hide".equals(this.state)) {
            return true;
        }
        return false;
    }

    public void setDpoint(String dpoint) {
        this.dpoint = dpoint;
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
}
