/*
 * Response wrapper whose data carries one BlackListStatus through plain get and set accessors.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

public class BlackListStatusResponse extends ResponseResult {

    private BlackListStatus data;

    public BlackListStatus getData() {
        return data;
    }

    public void setData(BlackListStatus data) {
        this.data = data;
    }
}
