/*
 * Serializable container for a list of rank tab items, with no methods.
 */
package com.landelia.doulan.module.rank.subtopview;

import com.landelia.doulan.pojo.rank.top.RankTopItem;

import java.io.Serializable;
import java.util.ArrayList;

public class RoomCoSubTopData implements Serializable {

    public ArrayList<RankTopItem> items;
}
