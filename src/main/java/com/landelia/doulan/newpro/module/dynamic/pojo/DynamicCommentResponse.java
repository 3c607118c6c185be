/*
 * Comment list response: the ResponseResult fields plus data.comments, a list of
 * DynamicCommentItem.
 */
package com.landelia.doulan.newpro.module.dynamic.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 动态评论
 */
public class DynamicCommentResponse extends ResponseResult {


	public Data data;

	public class Data implements Serializable {
		public ArrayList<DynamicCommentItem> comments;
	}
}
