/*
 * Serializable result holder: strings for each side, a RoomTopUser list per side, the two values
 * and winner as strings, and an isPC flag defaulting to false.
 */
package com.landelia.live.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PKEndInfo implements Serializable {
    public String from;
    public String from_nickname;
    public String from_video;
    public String time;
    public String to;
    public String to_nickname;
    public String to_video;
    public ArrayList<RoomTopUser> usersfrom;
    public ArrayList<RoomTopUser> usersto;
    public String fromvalue;
    public String tovalue;
    public String winner;
    public boolean isPC;
}
