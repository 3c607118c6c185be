/*
 * Carries a price and a type string for each payment channel; a channel counts as needed only when
 * its type is "h5" or "sdk".
 */
package com.landelia.doulan.widget.activity.pay;

import java.io.Serializable;

public class ChargePayInfo implements Serializable{
    public String wxpaytype;
    public String alipaytype;
    public String price;

    public boolean needAliPay(){
        // Calling equals on the literal means a null type returns false instead of throwing.
        if("h5".equals(alipaytype)){
            return true;
        }else if("sdk".equals(alipaytype)){
            return true;
        }
        return false;
    }

    public boolean needWxPay(){
        if("h5".equals(wxpaytype)){
            return true;
        }else if("sdk".equals(wxpaytype)){
            return true;
        }
        return false;
    }
}
