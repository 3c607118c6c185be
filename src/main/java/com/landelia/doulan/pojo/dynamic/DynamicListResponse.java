/*
 * Response for a page of feed posts, with the overall count held as a string in total_num.
 */
package com.landelia.doulan.pojo.dynamic;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

/**
 * 动态列表的response
 */
public class DynamicListResponse extends ResponseResult {

    public String total_num;
    public ArrayList<DynamicItem> data;
}
