/*
 * Response body whose data holds the account status as one String field, status.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

/**
 * * 注销账户状态返回  * 1 普通用户 2主播 * status 2： 账户注销中
 */
public class CancelAccountStateResponse extends ResponseResult {

    public Data data;

    public class Data{
        public String status;
    }

}
