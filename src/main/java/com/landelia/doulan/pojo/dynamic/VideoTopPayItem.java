/*
 * One priced option in a coin payment list; isSelected carries the selection state within the
 * list.
 */
package com.landelia.doulan.pojo.dynamic;

import java.io.Serializable;

/**
 * 金币支付单元的数据
 */
public class VideoTopPayItem implements Serializable {

    public String id;
    public String giftprice;
    public String intr;
    public String giftname;

    public boolean isSelected;
}
