/*
 * The response for the withdrawal confirmation: the amount received, the service fee and the rate,
 * all as strings.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

/**
 * 提现确认：实际到账、服务费、费率
 */
public class WithdrawalTipResponse extends ResponseResult {

    public Data data;

    public static class Data {
        public String actual_money;
        public String service_money;
        public String rate;
    }
}
