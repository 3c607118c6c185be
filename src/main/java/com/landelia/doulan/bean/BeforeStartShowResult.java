/*
 * Response wrapper whose data carries one BeforeStartShow record through plain get and set
 * accessors.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

public class BeforeStartShowResult extends ResponseResult{

    private BeforeStartShow data;

    public BeforeStartShow getData() {
        return data;
    }

    public void setData(BeforeStartShow data) {
        this.data = data;
    }
}
