/*
 * Links to the rooms above and below the current one, each with cover, room number and live_url.
 */
package com.landelia.doulan.pojo.room;

import java.io.Serializable;

public class RoomInfoSildeList implements Serializable {
    public RoomNextDetail top;
    public RoomNextDetail next;

    public class RoomNextDetail implements Serializable{
        public String showcover;
        public String roomnumber;
        public String live_url;
    }
}
