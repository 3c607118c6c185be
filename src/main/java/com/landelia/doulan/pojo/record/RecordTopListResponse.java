/*
 * Reply carrying the record page tabs as RecordTopItem entries in data.
 */
package com.landelia.doulan.pojo.record;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

public class RecordTopListResponse extends ResponseResult{

	public ArrayList<RecordTopItem> data;
}
