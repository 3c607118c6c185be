/*
 * Response that holds the feed tab descriptions in data.
 */
package com.landelia.doulan.pojo.dynamic.top;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

/**
 * 动态显示的response
 */
public class DynamicTopListResponse extends ResponseResult {

    public ArrayList<DynamicTopItem> data;
}
