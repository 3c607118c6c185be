/*
 * Puts a list of ReceiveRecord entries directly in data, with no wrapper object or paging totals.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

/**
 * 领取记录
 */
public class ReceiveRecordResponse extends ResponseResult {

    private List<ReceiveRecord> data;

    public List<ReceiveRecord> getData() {
        return data;
    }

    public void setData(List<ReceiveRecord> data) {
        this.data = data;
    }

}
