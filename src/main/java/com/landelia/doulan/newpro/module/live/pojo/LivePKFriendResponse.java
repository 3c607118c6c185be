/*
 * Response listing users, each with identity, level, pk_status, daypoint, totalcost, totalpoint,
 * allow and count_user as strings. Data is a non-static inner class, so each instance holds a
 * hidden reference to its enclosing response.
 */
package com.landelia.doulan.newpro.module.live.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class LivePKFriendResponse extends ResponseResult {

    public ArrayList<Data> data;

    public class Data implements Serializable {
        public String userid;
        public String nickname;
        public String avatar;
        public String level;
        public String gender;
        public String pk_status;
        public String daypoint;
        public String user_level;
        public String shower_level;
        public String usernumber;
        public String totalcost;
        public String totalpoint;
        public String allow;
        public String count_user;
    }

}
