/*
 * Carries a live-room ranking reply whose payload nests a ranked list and a myself entry, both of
 * the same List record type, with every value stored as a string.
 */
package com.landelia.doulan.newpro.module.live.fansgroup.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 类的作用： 直播间
 */
public class LiveRankStarResponse extends ResponseResult {
    public Data data;


    public static class Data implements Serializable {
        public ArrayList<List> list;
        public List myself;


        /**
         * Because this nested class is named List, the simple name List in this file means this
         * class, and the java.util interface would need its full name here.
         */
        public static class List implements Serializable {
            public String live_url;
            public String totalcost;
            public String totalpoint;
            public String nickname;
            public String isshowing;
            public String avatar;
            public String gender;
            public String is_follow;
            public String level;
            public String userid;
            public String user_level;
            public String usernumber;
            public String shower_level;
            public String usertype;
            public String money;
        }
    }

}
