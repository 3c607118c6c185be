/*
 * Response with total_money and type strings at top level and a list of Data rows giving per-user
 * identity, level, gender, points, cost, money and usertype.
 */
package com.landelia.doulan.newpro.module.live.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveRankResponse extends ResponseResult {
    public String total_money;
    public String type;

    public ArrayList<Data> data;

    public class Data implements Serializable {

        public String userid;
        public String nickname;
        public String avatar;
        public String level;
        public String gender;
        public String totalpoint;
        public String totalcost;
        public String money;
        public String usertype;

    }
}
