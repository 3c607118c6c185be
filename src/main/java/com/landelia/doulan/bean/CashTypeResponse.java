/*
 * Response wrapper whose data carries one CashType through plain get and set accessors.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

/**
 * 提现方式
 */
public class CashTypeResponse extends ResponseResult {


    private CashType data;


    public CashType getData() {
        return data;
    }

    public void setData(CashType data) {
        this.data = data;
    }
}
