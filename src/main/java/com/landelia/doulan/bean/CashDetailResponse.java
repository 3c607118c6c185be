package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

/**
 *提现详情
 */
public class CashDetailResponse extends ResponseResult{

    public CashDetail data;

    public class CashDetail{
        public String cash_ordersn;
        public String error_info;//错误信息
        public String money;//申请提现的金额
        /**
         * A string; 101 is waiting for payment, and the codes do not run in order.
         */
        public String status;//状态：1通过，2未通过，3未审核,4再审核,101 待打款 ,6线下支付，
        public String actual_money;//实际到账
        public String receive_time;//审核时间
        public String relate_method_id;//提现渠道id
        public String method;//提现渠道
        public String account;//账号
        public String service_charge;//手续费
        public String add_time;//申请提现的时间
    }
}
