/*
 * Serializable container holding a list of HomeTopItem entries in one public field.
 */
package com.landelia.doulan.module.home.topview;

import com.landelia.doulan.pojo.home.top.HomeTopItem;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeTopData implements Serializable {

    public ArrayList<HomeTopItem> items;
}
