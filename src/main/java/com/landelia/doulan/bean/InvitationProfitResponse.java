/*
 * Carries invitation results: Data holds the invited count, total rebate profit, invite URL, page
 * count and a list of UserProfit entries, one per invited user.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.List;

public class InvitationProfitResponse extends ResponseResult {

    public Data data;

    public class Data implements Serializable {

        /** 邀请人数 */
        public String invite_total_people;

        /** 返点，收益分成，单位：人民币 */
        public String invite_total_profit;

        /** 邀请链接 */
        public String invite_url;

        public String total_page;

        public List<UserProfit> list;

    }

    /**
     * Serializable but inner and non-static, so Java serialization of it also writes the enclosing
     * response.
     */
    public class UserProfit implements Serializable {

        public String avatar;
        public String end_time;
        public String is_trans;
        public String nickname;
        public String org_type;
        public String orgid;
        public String start_time;
        public String userid;
        public String usernumber;

    }

}
