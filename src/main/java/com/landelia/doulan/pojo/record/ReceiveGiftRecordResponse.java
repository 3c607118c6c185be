/*
 * Reply with the gift-received records in data plus income, expend and type strings.
 */
package com.landelia.doulan.pojo.record;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

public class ReceiveGiftRecordResponse extends ResponseResult {

	public ArrayList<ReceiveRecordItem> data;
	public String income;
	public String expend;
	public String type;
}
