/*
 * Carries a tapped rank tab's item and its list index as an EventBus event.
 */
package com.landelia.doulan.module.rank.topview;

import com.landelia.doulan.pojo.rank.top.RankTopItem;

import java.io.Serializable;

public class ItemSelectData implements Serializable {
    public RankTopItem item;
    public int position;
}
