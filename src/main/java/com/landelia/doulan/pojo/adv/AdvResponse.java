/*
 * Reply with status fields, an AdvItem list, and notice text with its noticeurl.
 */
package com.landelia.doulan.pojo.adv;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

public class AdvResponse extends ResponseResult {

	public ArrayList<AdvItem> data;
	
	public String notice;
	
	public String noticeurl;
}
