/*
 * Holds which record tab was tapped; RecordTopView fills and posts one on EventBus per tap.
 */
package com.landelia.doulan.module.personalfunc.balance.record.topview;

import com.landelia.doulan.pojo.record.RecordTopItem;

import java.io.Serializable;

public class ItemSelectData implements Serializable {

    public int position;

    public RecordTopItem item;

}
