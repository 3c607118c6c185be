/*
 * Response to a bind request, carrying the resulting User record in its data field.
 */
package com.landelia.doulan.pojo.setting;

import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.pojo.user.User;

/**
 * 绑定手机号/第三方 接口响应
 */
public class BindResponse extends ResponseResult
{
    public User data;
}
