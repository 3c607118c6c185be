/*
 * Carries a paged withdrawal history: Data holds counts plus overall and monthly totals, and list
 * holds one MoneyORDiamond per request.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

public class GetMoneyORGetDiamondResponse extends ResponseResult {

    public Data data;

    public class Data {

        /**
         * total_count, total_money, total_month_money and total_page are all text and must be
         * parsed before arithmetic or paging.
         */
        public String total_count;
        public String total_money;
        public String total_month_money;
        public String total_page;

        public List<MoneyORDiamond> list;

    }

    /**
     * 提现钻石记录
     */
    public class MoneyORDiamond {

        /** 提现钻石 申请时间 */
        public String add_time;

        /** 提现钻石 实际到账的金额 */
        public String actual_money;

        /** 提现钻石 金额 */
        public String money;

        /** 提现钻石 服务费率 */
        public String service_charge;

        /** 提现钻石 状态 1已服务中  2提现成功 3提现失败 */
        public String status;

    }

}
