/*
 * Wraps a list of WatchRank entries as data after the ResponseResult fields; data is null until
 * set.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

public class WatchRankResponse extends ResponseResult {
    private List<WatchRank> data;

    public List<WatchRank> getData() {
        return data;
    }

    public void setData(List<WatchRank> data) {
        this.data = data;
    }
    
}
