/*
 * Nests a user's level details as data.user_info; costs, points and level are strings, so progress
 * maths needs parsing first.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

public class UserLevelResponse extends ResponseResult
{
    public Data data;
    public class UserInfo
    {
        public String next_totalcost;
        public String now_totalcost;
        public String user_level;
        public String totalpoint;
        public String totalcost;
        public String avatar;
        public String nickname;
    }
    
    
    public class Data
    {
        public UserInfo user_info;
    }
}
