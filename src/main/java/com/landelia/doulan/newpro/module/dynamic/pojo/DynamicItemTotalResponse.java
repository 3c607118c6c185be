/*
 * Feed response whose data is a DynamicItemTotal, with page totals as Strings.
 */
package com.landelia.doulan.newpro.module.dynamic.pojo;

import com.landelia.doulan.pojo.ResponseResult;

/**
 * 圈子动态
 */
public class DynamicItemTotalResponse extends ResponseResult {



	public DynamicItemTotal data;

	

}
