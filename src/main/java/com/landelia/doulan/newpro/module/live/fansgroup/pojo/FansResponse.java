/*
 * Holds the parsed reply of an intimacy request: a list of Data records added to the common
 * ResponseResult fields, with every value, counts and money amounts included, kept as a string.
 */
package com.landelia.doulan.newpro.module.live.fansgroup.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 类的作用： 亲密度
 */
public class FansResponse extends ResponseResult {
    public ArrayList<Data> data;

    /**
     * Declared as a non-static inner class, so each Data instance belongs to an enclosing
     * FansResponse object.
     */
    public class Data implements Serializable {
        public String id;
        public String num;
        public String vailddate;
        public String giftid;
        public String money;
        public String moneys;
        public String totalcost;//总消费
        public String totalpoint;
        public String current;//当前等级所需
        public String level;
        public String nickname;
        public String avatar;
        public String user_level;
        public String shower_level;
        public String userid;
        public String touserid;
        public String time;
        public String giftnum;
        public String roomnumber;//房间号
    }

}
