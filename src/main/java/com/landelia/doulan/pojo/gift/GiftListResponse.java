/*
 * Response that holds the gifts in data.
 */
package com.landelia.doulan.pojo.gift;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

/**
 * 礼物Response
 */
public class GiftListResponse extends ResponseResult {

    public ArrayList<Gift> data;

}
