/*
 * Pairs a BlackListByLevel item with an int type code; type reads 0 until setType is called.
 */
package com.landelia.doulan.bean;

public class RemoveBlackList {
    private BlackListByLevel item;
    private int type;

    public BlackListByLevel getItem() {
        return item;
    }

    public int getType() {
        return type;
    }

    public void setItem(BlackListByLevel item) {
        this.item = item;
    }

    public void setType(int type) {
        this.type = type;
    }
}
