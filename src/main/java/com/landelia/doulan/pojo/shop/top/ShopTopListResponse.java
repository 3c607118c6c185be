/*
 * Response whose data field holds the list of ShopTopItem tabs.
 */
package com.landelia.doulan.pojo.shop.top;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

public class ShopTopListResponse extends ResponseResult {
    public ArrayList<ShopTopItem> data;
}
