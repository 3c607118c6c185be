/*
 * The response to a password reset; data.token carries the new token.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

/**
 * 重置密码，返回新的token
 */
public class LoginAgainResponse extends ResponseResult {

    public Data data;

    public static class Data {
        public String token;
    }
}
