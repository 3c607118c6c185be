/*
 * Wraps a list of ShowingAnchor entries as data after the ResponseResult fields; data is null
 * until setData runs.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

public class ShowingAbchorResponse  extends ResponseResult {
    private List<ShowingAnchor> data;

    public List<ShowingAnchor> getData() {
        return data;
    }

    public void setData(List<ShowingAnchor> data) {
        this.data = data;
    }
    
    
}
