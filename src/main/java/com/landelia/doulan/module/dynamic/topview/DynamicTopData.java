/*
 * Holds a top bar's tab items as one serializable object.
 */
package com.landelia.doulan.module.dynamic.topview;

import com.landelia.doulan.pojo.dynamic.top.DynamicTopItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 动态上部tab的数据
 */
public class DynamicTopData implements Serializable {

    public ArrayList<DynamicTopItem> items;

    public DynamicTopData() {

    }
}
