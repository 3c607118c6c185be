/*
 * Holds, beyond the ResponseResult fields, the public string fields of an Alipay payment reply for
 * one order.
 */
package com.landelia.doulan.pojo.pay;

import com.landelia.doulan.pojo.ResponseResult;

public class AliPayResponse extends ResponseResult {

	public String partner;
	public String seller_email;
	public String private_key;
	public String notify_url;
	public String info_order;
	public String paystring;
	public String orderid;
}
