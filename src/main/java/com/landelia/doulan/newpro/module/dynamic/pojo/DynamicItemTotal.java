package com.landelia.doulan.newpro.module.dynamic.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 圈子管理
 */
public class DynamicItemTotal implements Serializable {

	//当前一共多少页
	public String total_page;
	//一共多少条数据
	public String total_count;

	//圈子列表
	public ArrayList<DynamicItem> data;


}
