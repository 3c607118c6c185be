/*
 * Response to sending a gift, returning the balance as a string.
 */
package com.landelia.doulan.pojo.gift;

import com.landelia.doulan.pojo.ResponseResult;

public class SendGiftHttpResponse extends ResponseResult{

    public String balance;
}
