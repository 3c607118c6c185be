/*
 * Response body whose data holds a list of Bill rows; every bill field, amounts and times
 * included, is a String, so parse before arithmetic or sorting.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

/**
 *账单明细返回(兑换、提现共用)
 */
public class BillDetailResponse extends ResponseResult {

    public Data data;

    public class Data{
        public List<Bill> list;
    }

    public class Bill{
        public String id;
        public String change_type;//操作类型
        public String change_money;//操作金额
        public String time;//操作时间
        public String relate_id;//关联id
        public String change_name;//操作名称
        public String userid;
        public String orgid;//家族id
        public String w_status;
    }

}
