/*
 * Response body: data holds the admin limit and a list of Admin rows whose user and level fields
 * are all Strings.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

/**
 *爵位管理员名单
 */
public class AdminListResponse extends ResponseResult {

    public Data data;

    public class Data{
        /**
         * A number sent as text; parse it before comparing it with list.size().
         */
        public String max_admin_num;//最大管理员数量
        public List<Admin> list;
    }

    public class Admin{
        public String userid;
        public String usernumber;
        public String nickname;
        public String gender;
        public String level;
        public String user_level;
        public String shower_level;
        public String totalpoint;
        public String totalcost;//我的贡献
        public String avatar;
    }


}
