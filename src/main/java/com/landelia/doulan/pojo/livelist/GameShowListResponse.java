/*
 * Game live-show response whose data holds a list of GameShowListCate categories.
 */
package com.landelia.doulan.pojo.livelist;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

/*
 * 游戏直播列表 数据返回
 */
public class GameShowListResponse extends ResponseResult {
	public ArrayList<GameShowListCate> data;

}
