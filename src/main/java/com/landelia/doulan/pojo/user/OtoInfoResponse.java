/*
 * Response with status, money and open strings; isOtoFree is true only when status is exactly "0",
 * so null counts as busy.
 */
package com.landelia.doulan.pojo.user;

import com.landelia.doulan.pojo.ResponseResult;

/**
 *1to1详情模型
 */
public class OtoInfoResponse extends ResponseResult {
    //是否空闲 1：占线 0：空闲
    public String status;
    public String money;

    public String open;

    public boolean isOtoFree() {
        return "0".equals(status);
    }
}
