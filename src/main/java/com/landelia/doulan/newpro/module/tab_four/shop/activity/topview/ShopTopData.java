/*
 * Event payload with the top tab entries that ShopSingleActivity receives over the event bus.
 */
package com.landelia.doulan.newpro.module.tab_four.shop.activity.topview;

import com.landelia.doulan.pojo.shop.top.ShopTopItem;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopTopData implements Serializable {
    public ArrayList<ShopTopItem> items;
}
