/*
 * One purchasable guard option: gift id, name, price and month held as text, plus a selection flag
 * that starts false.
 */
package com.landelia.doulan.newpro.module.live.guard.pojo;

import java.io.Serializable;

/**
 * Description:直播间守护购买列表数据
 */

public class LiveGuardBuyItem implements Serializable {
    public String giftid;
    public String name;
    public String price;
    public String month;
    public boolean select = false;
}
