/*
 * Serializable result pairing a WanItem list with its room number; WanListView ignores it unless
 * the number matches.
 */
package com.landelia.doulan.module.room.extra.wan;

import com.landelia.doulan.pojo.room.wan.WanItem;

import java.io.Serializable;
import java.util.ArrayList;

public class RoomWanListStatus implements Serializable {

    // 玩法列表
    public ArrayList<WanItem> list;

    // 标识是哪个房间
    public String roomnumber;
}
