/*
 * Holds the withdrawal-detail payload as strings. add_time is in Unix seconds, and a status of "1"
 * is shown as success while any other value is shown as failure.
 */
package com.landelia.doulan.newpro.module.get_money;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;

public class TiXianDetailResponse extends ResponseResult {
    public Data data;

    public class Data  implements Serializable {
        public String add_time;
        public String alipay_account;
        public String cash_ordersn;
        public String money;
        public String receive_time;
        public String status;

    }
}
