/*
 * One backpack slot: a gift and how many of it are held, as a string.
 */
package com.landelia.doulan.pojo.gift;

import java.io.Serializable;

/**
 * 礼物背包的item
 */
public class BagGiftData implements Serializable {

    public Gift item;
    public String item_num;
}
