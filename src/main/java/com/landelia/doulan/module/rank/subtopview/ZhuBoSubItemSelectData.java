/*
 * Serializable pairing of an int position with a RankTopItem.
 */
package com.landelia.doulan.module.rank.subtopview;

import com.landelia.doulan.pojo.rank.top.RankTopItem;

import java.io.Serializable;

public class ZhuBoSubItemSelectData implements Serializable{


    public int position;

    public RankTopItem item;
}
