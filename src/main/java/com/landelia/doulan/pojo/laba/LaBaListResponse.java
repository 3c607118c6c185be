/*
 * Response whose data field holds the LaBaItemData broadcast entries.
 */
package com.landelia.doulan.pojo.laba;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

/**
 * 贴吧信息列表
 */
public class LaBaListResponse extends ResponseResult {

	public ArrayList<LaBaItemData> data;

}
