/*
 * Holds the clicked tab's position and item, posted on EventBus when a top tab is clicked.
 */
package com.landelia.doulan.module.dynamic.topview;

import com.landelia.doulan.pojo.dynamic.top.DynamicTopItem;

import java.io.Serializable;

/**
 * 选中数据 点击某个条目的时候 会发送EventBus
 */
public class ItemSelectData implements Serializable {

    public int position;

    public DynamicTopItem item;
}
