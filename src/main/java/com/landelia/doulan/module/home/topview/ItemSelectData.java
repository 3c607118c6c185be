/*
 * Carries the tapped position and item that the top views post on EventBus.
 */
package com.landelia.doulan.module.home.topview;

import com.landelia.doulan.pojo.home.top.HomeTopItem;

import java.io.Serializable;

public class ItemSelectData implements Serializable {

    public int position;
    public HomeTopItem item;
}
