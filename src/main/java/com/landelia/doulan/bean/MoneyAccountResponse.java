/*
 * Carries the list of payout accounts plus withdrawal limits, a rate and two message strings;
 * every value, including the limits, is a String.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

/**
 * 收款账号列表响应
 */

public class MoneyAccountResponse extends ResponseResult {


    public Data data;

    public class MoneyAccount {

        public String w_nickname;
        public String account;
        public String truename;
        public String relate_method_id;
        public String method;
        public String default_value;
        public String unique_no;
        public String province;
        public String city;
        public String bank_name;

    }

    public class Data {

        /**
         * Parse both wd_min_money and wd_max_money before any range check, because as text "50"
         * sorts above "100".
         */
        public String wd_min_money;
        public String withdraw_rate;
        public String top_message;
        public String bottom_message;
        public String wd_max_money;
        public List<MoneyAccount> list;

    }
}
