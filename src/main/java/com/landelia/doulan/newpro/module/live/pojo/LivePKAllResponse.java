/*
 * Response holding a list of Data, each pairing a vailddate string with one PKUser that describes
 * a user through identity, level, counters, status and verification fields, all as strings. Data
 * and PKUser are non-static inner classes, so a PKUser can only be created through a Data
 * instance, which in turn needs an enclosing response.
 */
package com.landelia.doulan.newpro.module.live.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class LivePKAllResponse extends ResponseResult {

    public ArrayList<Data> data;

    public class Data implements Serializable {

        public String vailddate;
        public PKUser user;

        public class PKUser implements Serializable {
            public String id;
            public String userid;
            public String addtime;
            public String nickname;
            public String avatar;
            public String level;
            public String gender;
            public String shower_level;
            public String user_level;
            public String usernumber;
            public String status;
            public String haoma;
            public String count_user;
            public String totalpoint;
            public String totalcost;
            public String daypoint;
            public String push_video_add;
            public String beibei_verify;
            public String person_verify;
            public String season_rank_level;
            public String vaildatetime;
        }
    }

}
