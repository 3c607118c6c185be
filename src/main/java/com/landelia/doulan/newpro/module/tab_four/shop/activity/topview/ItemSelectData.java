/*
 * Serializable pairing of a ShopTopItem with its int position, which defaults to 0.
 */
package com.landelia.doulan.newpro.module.tab_four.shop.activity.topview;

import com.landelia.doulan.pojo.shop.top.ShopTopItem;

import java.io.Serializable;

public class ItemSelectData implements Serializable
{
    public int         position;
    public ShopTopItem item;
}
