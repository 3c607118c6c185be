/*
 * Feed page response: ResponseResult plus data, which holds int page and item totals and the
 * DynamicItem list, unlike the String totals in DynamicItemTotal.
 */
package com.landelia.doulan.newpro.module.dynamic.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 圈子管理
 */
public class DynamicResponse extends ResponseResult {



	public Data data;

	public class Data implements Serializable {

		//当前一共多少页
		public int total_page;
		//一共多少条数据
		public int total_count;
		//动态列表
		public ArrayList<DynamicItem> data;
	}

}
