/*
 * Carries a tapped rank tab's position and item; RankSubTopView posts it after
 * setTopMode("month").
 */
package com.landelia.doulan.module.rank.subtopview;

import com.landelia.doulan.pojo.rank.top.RankTopItem;

import java.io.Serializable;

public class MonthSubItemSelectData implements Serializable {

    public int position;

    public RankTopItem item;

}
