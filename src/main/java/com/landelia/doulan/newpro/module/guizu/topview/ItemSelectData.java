/*
 * Event posted by GuiZuTopView on each tab tap, carrying the tapped index and its GuizuItem.
 */
package com.landelia.doulan.newpro.module.guizu.topview;

import com.landelia.doulan.newpro.module.guizu.pojo.GuizuItem;

import java.io.Serializable;

public class ItemSelectData implements Serializable {
    public int position;
    public GuizuItem item;
}
