/*
 * Carries a paged list of family sign records: Data holds total_count, total_page and one
 * FamilySign per entry, giving nickname, usernumber and create_time.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

/**
 * 家族签约
 */
public class FamilySignResponse extends ResponseResult {

    public Data data;

    public class Data {

        public String total_count;
        public String total_page;

        public List<FamilySign> list;

    }

    public class FamilySign {

        public String nickname;
        public String usernumber;

        /** 领取时间 */
        public String create_time;

    }



}
