/*
 * Pairs a dynamic id with the DynamicItem returned for it.
 */
package com.landelia.doulan.module.dynamic;

import com.landelia.doulan.pojo.dynamic.DynamicItem;

import java.io.Serializable;

public class DynamicDetailData implements Serializable {

    public String dynamicid;
    public DynamicItem dynamic;

}
