/*
 * Response that holds the backpack slots in data.
 */
package com.landelia.doulan.pojo.gift;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

/**
 * 背包列表
 */
public class BagListResponse extends ResponseResult {

    public ArrayList<BagGiftData> data;
}
