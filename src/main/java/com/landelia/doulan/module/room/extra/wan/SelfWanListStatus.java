/*
 * Serializable result holding a WanItem list with no room number; WanListView uses it only in
 * anchor mode.
 */
package com.landelia.doulan.module.room.extra.wan;

import com.landelia.doulan.pojo.room.wan.WanItem;

import java.io.Serializable;
import java.util.ArrayList;

public class SelfWanListStatus implements Serializable {

    // 玩法列表
    public ArrayList<WanItem> list;

}
