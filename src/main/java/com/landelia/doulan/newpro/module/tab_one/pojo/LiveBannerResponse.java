/*
 * Response result whose data field holds the list of banner items.
 */
package com.landelia.doulan.newpro.module.tab_one.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

public class LiveBannerResponse extends ResponseResult {
	public ArrayList<LiveBannerItem> data;
}
