/*
 * Response wrapper whose data carries one Allowance record through plain get and set accessors.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

public class AllowanceResult extends ResponseResult {

    private Allowance data;

    public Allowance getData() {
        return data;
    }

    public void setData(Allowance data) {
        this.data = data;
    }
}
