/*
 * Response wrapper whose data carries one CashOrExchange record through plain get and set
 * accessors.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

public class CashOrExchangeResult extends ResponseResult{

    private CashOrExchange data;

    public CashOrExchange getData() {
        return data;
    }

    public void setData(CashOrExchange data) {
        this.data = data;
    }
}
