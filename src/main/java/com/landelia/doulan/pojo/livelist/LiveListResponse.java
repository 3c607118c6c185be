/*
 * Live list response whose data field holds the LiveItem entries to show.
 */
package com.landelia.doulan.pojo.livelist;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

/**
 * 直播列表 数据返回
 */
public class LiveListResponse extends ResponseResult {
    public ArrayList<LiveItem> data;
}
