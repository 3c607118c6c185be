/*
 * Serializable holder for one returned list of DynamicItem entries, with no paging or mode fields.
 */
package com.landelia.doulan.module.dynamic;

import com.landelia.doulan.pojo.dynamic.DynamicItem;

import java.io.Serializable;
import java.util.ArrayList;

public class FavVideoListStatus implements Serializable {

    public ArrayList<DynamicItem> list;

}
