/*
 * Response that lists coin payment options in data, alongside two string fields for Android
 * payment types.
 */
package com.landelia.doulan.pojo.dynamic;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

/**
 * 金币支付列表
 */
public class VideoTopPayListResponse extends ResponseResult {

    public String androidwxtype;
    public String androidalitype;
    public ArrayList<VideoTopPayItem> data;
}
