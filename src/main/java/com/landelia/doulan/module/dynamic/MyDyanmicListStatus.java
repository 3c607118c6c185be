/*
 * Event payload carrying one page of DynamicItem entries, which MyDynamicActivity receives through
 * EventBus and passes to its list helper.
 */
package com.landelia.doulan.module.dynamic;

import com.landelia.doulan.pojo.dynamic.DynamicItem;

import java.io.Serializable;
import java.util.ArrayList;

public class MyDyanmicListStatus implements Serializable {

    public ArrayList<DynamicItem> list;

}
