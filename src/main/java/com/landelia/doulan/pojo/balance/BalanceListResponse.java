/*
 * Reply with status fields and a BalanceItem list. It also carries the iostype, androidwxtype and
 * androidalitype strings, and the min_pay_money and max_pay_money bounds kept as strings.
 */
package com.landelia.doulan.pojo.balance;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

public class BalanceListResponse extends ResponseResult{

	public String iostype;
	public String androidwxtype;
	public String androidalitype;
	public ArrayList<BalanceItem> data;
	
	public String pay_alipay;
	public String pay_xiaochengxu;
	
	public String min_pay_money;
	public String max_pay_money;
}
