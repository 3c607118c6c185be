/*
 * Carries a fan-group reply: a list of member records plus one separate record in the same Data
 * shape, with all values stored as strings.
 */
package com.landelia.doulan.newpro.module.live.fansgroup.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 类的作用： 粉丝团
 */
public class GroupResponse extends ResponseResult {
    public ArrayList<Data> data;
    /**
     * A single record with the same shape as the list entries, kept apart from them.
     */
    public Data user;


    public static class Data implements Serializable {
        public String userid;
        public String money;
        public String totalcost;
        public String totalpoint;
        public String nickname;
        public String avatar;
        public String user_level;
        public String usernumber;
        public String shower_level;
        public String level;
    }

}
