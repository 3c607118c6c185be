/*
 * The response for a cleared-funds or subsidy record: the amount, a description, a time and an
 * order number, all kept as strings.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

/**
 * 清除资金 / 平台补贴详情
 */
public class ClearMoneyResponse extends ResponseResult {

    public Data data;

    public static class Data {
        public String money;
        public String content;
        public String add_time;
        public String cash_ordersn;
    }
}
