/*
 * Returns a user's profile: Data bundles live, block and follow flags, counts, anchor application
 * state, level progress, a User.UserInfo record, an album of DynamicItem entries and display
 * texts. Every count and flag is a string.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicItem;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description: 用户详细信息查询---接口实体
 */
public class UserResponse extends ResponseResult {

    public Data data;

    public static class Level implements Serializable {
        public String next_level;
        public double percent;
    }
    public class Data {
        public String is_live;
        public String is_black;
        public String is_follow;
        public String guanzhu;
        public String fensi;
        public String zan;
        public String shouhu;
        public String apply;//申请主播，1已是主播，0不是主播
        public String apply_state; //1审核中，2审核通过，3审核驳回
        /**
         * Typed as User.Level from the personal module, not this class's own Level.
         */
        public User.Level next_level;// 距离下一等级
        public User.UserInfo user_info;// 用户信息
        public ArrayList<DynamicItem> my_photos;// 我的相册
        public String last_reward;// 最新的打赏
        public String show_title; // 显示 活跃指数或者流行指数
    }
}
