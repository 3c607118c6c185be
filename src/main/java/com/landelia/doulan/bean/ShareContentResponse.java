/*
 * Carries share content as a Data holding a list of ShareContent items, each with a title, content
 * and an isSel flag.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

/**
 * @Description: 分享相关内容--接口实体
 */
public class ShareContentResponse extends ResponseResult {

	public Data data;

	public class ShareContent {
		public String title;
		public String content;
		public boolean isSel;
	}

	public class Data {
		public List<ShareContent> list;

	}
}
