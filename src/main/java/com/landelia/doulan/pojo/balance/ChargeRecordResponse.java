/*
 * Reply with status fields, a ChargeRecordItem list, and type, income and expend summary strings.
 */
package com.landelia.doulan.pojo.balance;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

public class ChargeRecordResponse extends ResponseResult{

	public ArrayList<ChargeRecordItem> data;
	
	public String type;
	public String income;
	public String expend;
	
}
