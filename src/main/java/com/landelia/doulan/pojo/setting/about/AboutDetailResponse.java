/*
 * Response whose data field holds the list of AboutItem entries.
 */
package com.landelia.doulan.pojo.setting.about;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

/**
 * 列表
 */
public class AboutDetailResponse extends ResponseResult
{
    public ArrayList<AboutItem> data;

}
