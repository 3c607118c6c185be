/*
 * Response listing LQAdvItem entries, together with Android WeChat and Alipay display flags, a
 * price, a remaining count and the current day of month.
 */
package com.landelia.doulan.pojo.lequan_adv;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

/*
 * 乐圈公众号界面
 */
public class LQAdvListResponse extends ResponseResult {
	public String androidwxtype;// 1：安卓显示；0：不显示
	public String androidalitype;// 1：安卓显示支付宝；0：不显示支付宝
	public String price;
	public String left_num;// 剩余次数
	public String vaildate;// 当前日期几号
	public ArrayList<LQAdvItem> data;
}
