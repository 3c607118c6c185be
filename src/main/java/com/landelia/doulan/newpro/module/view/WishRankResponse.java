/*
 * Holds a ranking reply whose data wraps entries with user ids, nickname, avatar and an amount
 * string. Data refers to the sibling inner class List, which hides java.util.List in this file.
 */
package com.landelia.doulan.newpro.module.view;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 功能： 许愿排行榜
 */
public class WishRankResponse extends ResponseResult {
    public Data data;

    public class Data implements Serializable {
        public ArrayList<List> list;
    }

    public class List implements Serializable{
        public String userid;

        public String nickname;

        public String avatar;

        public String touserid;

        public String moneys;
    }
}
