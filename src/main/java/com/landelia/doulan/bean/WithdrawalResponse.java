/*
 * The response to a withdrawal request; data.withdraw_id identifies the new withdrawal.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

/**
 * 钱包提现
 */
public class WithdrawalResponse extends ResponseResult {

    public Data data;

    public static class Data {
        public String withdraw_id;
    }
}
