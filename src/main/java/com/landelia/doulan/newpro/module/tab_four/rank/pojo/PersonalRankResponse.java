/*
 * Holds a paged personal ranking reply: the inherited ResponseResult fields, a total count and
 * page count kept as strings, and a list of Data rows with user display fields, point and cost
 * totals, and three nested Data slots.
 */
package com.landelia.doulan.newpro.module.tab_four.rank.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class PersonalRankResponse extends ResponseResult{
    public String total_count;
    public String total_page;    //总页数
    public ArrayList<Data> data;

    public class Data implements Serializable{
        public String userid;
        public String avatar;
        public String points;
        public String usertype;
        public String gender;
        public Data position1;
        public Data position2;
        public Data position3;
        public String totalcost;
        public String totalpoint;
        public String nickname;
        public String level;
    }
}
