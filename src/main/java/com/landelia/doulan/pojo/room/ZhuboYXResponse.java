/*
 * Reply that lists YXItem entries in data.
 */
package com.landelia.doulan.pojo.room;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

public class ZhuboYXResponse extends ResponseResult {

	public ArrayList<YXItem> data;
}
