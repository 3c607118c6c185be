/*
 * Response that holds the gift categories in data.
 */
package com.landelia.doulan.pojo.gift;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

/**
 * 礼物分类列表
 */
public class GiftCateResponse extends ResponseResult {

    public ArrayList<GiftCateItem> data;
}
