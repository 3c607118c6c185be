/*
 * Serializable holder that wraps a list of rank tab items in a single public field.
 */
package com.landelia.doulan.module.rank.topview;

import com.landelia.doulan.pojo.rank.top.RankTopItem;

import java.io.Serializable;
import java.util.ArrayList;

public class RankTopData implements Serializable {
    public ArrayList<RankTopItem> items;

}
