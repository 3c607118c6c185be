/*
 * Reply carrying the list of ranking tabs as RankTopItem entries in data.
 */
package com.landelia.doulan.pojo.rank.top;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

public class RankTopListResponse extends ResponseResult{

	public ArrayList<RankTopItem> data;
}
