/*
 * Wraps the record tab list that RecordTopListHelper posts on EventBus after setting each item's
 * default selection.
 */
package com.landelia.doulan.module.personalfunc.balance.record.topview;

import com.landelia.doulan.pojo.record.RecordTopItem;

import java.io.Serializable;
import java.util.ArrayList;

public class RecordTopData implements Serializable {

    public ArrayList<RecordTopItem> items;
}
