/*
 * Serializable holder of the from and to strings plus a RoomTopUser list for each side.
 */
package com.landelia.live.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PKValueInfo implements Serializable {
    public String from;
    public String to;
    public ArrayList<RoomTopUser> usersfrom;
    public ArrayList<RoomTopUser> usersto;
}
