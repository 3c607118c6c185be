/*
 * Response wrapper whose data is a list of BlackListByLevel entries, null until set.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

public class BlackListByLevelResponse extends ResponseResult {

    private List<BlackListByLevel> data;

    public List<BlackListByLevel> getData() {
        return data;
    }

    public void setData(List<BlackListByLevel> data) {
        this.data = data;
    }
}
