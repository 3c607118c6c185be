/*
 * Adds a public FansLevel data payload to ResponseResult.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

public class FansLevelResponse extends ResponseResult{
	public FansLevel data;

}
