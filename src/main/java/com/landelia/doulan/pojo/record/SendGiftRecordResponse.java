/*
 * Reply with sent-gift records in data plus income, expend and type strings.
 */
package com.landelia.doulan.pojo.record;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

public class SendGiftRecordResponse extends ResponseResult {

	public ArrayList<SendRecordItem> data;
	public String income;
	public String expend;
	public String type;
}
