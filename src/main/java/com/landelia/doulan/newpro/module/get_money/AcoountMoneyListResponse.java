/*
 * Response model for the account money statement: totals for money, points, income and spending,
 * plus one record per balance change with its type, amount, resulting balance and time, all kept
 * as strings.
 */
package com.landelia.doulan.newpro.module.get_money;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class AcoountMoneyListResponse extends ResponseResult{

    public Data data;

    public class Data implements Serializable {
        public String money;
        public String points;
        public String income;
        public String expend;
        /**
         * List is the nested record class below, not java.util.List.
         */
        public ArrayList<List> list;
        public class List implements Serializable {
            public String id;
            public String userid;
            public String change_type;
            public String change_money;
            public String change_name;
            public String content;
            public String relate_id;
            public String balance;
            public String point;
            public String time;
        }
    }
}
