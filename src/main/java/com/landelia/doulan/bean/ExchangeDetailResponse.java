/*
 * Carries one exchange record, pairing the points spent with the diamonds gained, as the data
 * payload of a ResponseResult; all amounts are strings that callers must parse.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

/**
 * 提现钻石记录详情
 */
public class ExchangeDetailResponse extends ResponseResult {

    public ExchangeDetail data;

    public class ExchangeDetail {

        /** 时间 */
        public String add_time;

        /** 订单号 */
        public String cash_ordersn ;

        /** 获得的钻石数量 */
        public String money ;

        /** 兑换的积分数量 */
        public String point ;


    }


}
