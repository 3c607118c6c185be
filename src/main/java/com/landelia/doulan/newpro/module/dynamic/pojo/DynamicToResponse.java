/*
 * Its data field is parsed as a single DynamicItem, not a list.
 */
package com.landelia.doulan.newpro.module.dynamic.pojo;

import com.landelia.doulan.pojo.ResponseResult;

/**
 * 动态发布成功返回
 */
public class DynamicToResponse extends ResponseResult {


	public DynamicItem data;
}
