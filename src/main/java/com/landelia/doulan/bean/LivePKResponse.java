/*
 * Carries a list of past PK records. Each record pairs a faqiren side and a jieshouren side, each
 * with its id, number, cover, nickname and value, plus start and end times, all as text.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

/**
 * PK历史
 *
 */

public class LivePKResponse extends ResponseResult {


    public Data data;

    public class LivePK {

        public String jieshouren_userid;
        public String jieshouren_nickname;
        public String faqiren_value;
        public String pkid;
        public String faqiren_usernumber;
        public String jieshouren_usernumber;
        public String faqiren_showcover;
        /**
         * Parse this and faqiren_value before comparing them; as strings, "100" orders before
         * "99".
         */
        public String jieshouren_value;
        public String endtime;
        public String faqiren_userid;
        public String jieshouren_showcover;
        public String faqiren_nickname;
        public String starttime;


    }

    public class Data {
        public List<LivePK> list;
    }
}
