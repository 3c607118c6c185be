/*
 * Carries a price, paytype, chooseuserid and the alipaytype and wxpaytype values, and tells from
 * the last two whether each pay method applies.
 */
package com.landelia.doulan.widget.activity.pay;

import java.io.Serializable;

public class LiangHaoPayInfo implements Serializable{
    public String price;
    public String paytype;
    public String chooseuserid;
    public String alipaytype;
    public String wxpaytype;

    /**
     * True only for "h5" or "sdk". Null or any other value, including a different letter case,
     * gives false.
     */
    public boolean needAliPay() {
        if ("h5".equals(alipaytype)) {
            return true;
        } else if ("sdk".equals(alipaytype)) {
            return true;
        }
        return false;
    }

    /**
     * Applies the same rule to wxpaytype; paytype plays no part here.
     */
    public boolean needWxPay() {
        if ("h5".equals(wxpaytype)) {
            return true;
        } else if ("sdk".equals(wxpaytype)) {
            return true;
        }
        return false;
    }
}
