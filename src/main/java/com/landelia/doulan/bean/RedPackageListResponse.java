/*
 * Puts the list of RedPackage entries straight in data, so getData returns null rather than an
 * empty list when unset.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

/**
 * 红包列表
 */

public class RedPackageListResponse extends ResponseResult {

    private List<RedPackage> data;

    public List<RedPackage> getData() {
        return data;
    }

    public void setData(List<RedPackage> data) {
        this.data = data;
    }


}
