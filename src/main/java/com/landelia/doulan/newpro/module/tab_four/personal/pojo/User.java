/*
 * Holds a user profile as plain Serializable fields: top-level strings, a UserInfo object with the
 * account details, a Level for next_level and a list of DynamicItem for my_photos. No field has
 * logic or an initial value, so each stays null, or 0.0 for Level.percent, until something assigns
 * it. Counts, dates and flags are all kept as strings, so callers must parse or compare text
 * themselves.
 */
package com.landelia.doulan.newpro.module.tab_four.personal.pojo;

import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicItem;

import java.io.Serializable;
import java.util.ArrayList;

public class User implements Serializable
{

    public String                    apply_state;
    public String                    apply;
    public String                    is_live;
    public String                    show_title;
    public UserInfo                  user_info;
    /**
     * A Level object, not a String, while Level has its own String field also named next_level, so
     * the two must not be confused.
     */
    public Level                     next_level;
    public String                    shouhu;
    public String                    last_reward;
    public String                    is_black;
    /**
     * Like is_live and is_black, this is a String, so any check compares text rather than testing
     * a boolean.
     */
    public String                    is_follow;
    public String                    zan;
    public String                    guanzhu;
    public String                    fensi;
    /**
     * The list type comes from the dynamic module, and the field stays null until assigned.
     */
    public ArrayList<DynamicItem> my_photos;


    /**
     * Static nested class, so it can be created without a User instance, unlike UserInfo.
     */
    public static class Level implements Serializable
    {
        /**
         * The only primitive numeric field in this file; it defaults to 0.0, so an unset value
         * cannot be told apart from zero.
         */
        public double percent;
        public String next_level;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing User; all of its fields are
     * Strings except yinxiang, a list of strings.
     */
    public class UserInfo implements Serializable
    {

        //用户id
        public String userid;
        public String usernumber;
        //用户名
        public String username;
        //用户密码
        public String pass;
        //昵称
        public String nickname;
        //用户头像
        public String avatar;
        //性别
        public String gender;
        public String job;
        //国家
        public String country_code;
        //省
        public String province;
        //市
        public String city;
        //用户级别
        public String level;
        public String truename;
        //签名
        public String signature;
        //身份证
        public String idcard;
        //手机号
        public String mobile;
        //开户行
        public String bank;
        //qq号
        public String qq;
        //邮箱
        public String email;
        public String emotion;
        public String xinren;
        public String xinren_vailddate;
        //隐身
        public String yinshen;
        //隐身结束日
        public String yinshen_vailddate;
        public String endtime;
        public String guizhu;
        public String guizhu_vailddate;
        public String clanactor;
        public String parentid;
        public String agentid;
        //注册时间
        public String regtime;
        //最近一次登录时间
        public String lastlogin;
        //最近一次登录ip
        public String lastloginip;
        /**
         * These amounts, like balance and point further down, are strings, so any arithmetic needs
         * parsing first.
         */
        public String totalpoint;
        public String totalcost;
        public String balance2;
        //用户类型
        public String usertype;
        public String user_level;
        public String user_mark;
        //家族id
        public String clanid;
        public String fcid;
        public String balance;
        public String point;
        public String showtime;
        public String accountfrom;
        public String agent_addtime;
        //身高
        public String shengao;
        //体重
        public String tizhong;
        public String gxqm;

        /**
         * The only collection in UserInfo; it stays null until assigned.
         */
        public ArrayList<String> yinxiang;

        public String fontcolor;
        public String fontsize;
        public String fontstyle;
        public String fontfamily;
        public String fontweight;

        public String person_verify;
        //当日积分
        public String daypoint;
        public String gamemoney;
        public String totalshowtime;
        //判断是否为靓号
        public String islianghao;
        public String isblock;
        public String feiniao;
        public String feiniao_vailddate;
        public String fangti;
        public String fangti_vailddate;
        public String vip_vailddate;
        public String viplevel;

        public String ds_rooms;
        public String dbzp;
        public String spread_id;
        public String snsid;
        public String token;
        public String userid3;
        public String token3;
        public String weixin_openid;
        public String weixin_unionid;
        public String weixin_nickname;
        public String weixin_openid_gzh;
        public String weixin_fav;
        public String unionid;
        public String unionids;
        //是否可找回密码
        public String canfindpassword;
        public String beibei_verify;
        public String showcover;
        public String max_giftstore1;
        public String upload_cover;
        public String shower_level;
        public String total_send_gift;
        public String first_order;
        //新手礼包
        public String xinshoulibao;

        public String is_no_play;
        public String continuou_login;
        public String medalvalid;
        public String apnstoken;

        //实名认证状态
        public String is_real_auth;
        //主播认证标识
        public String is_shower_auth;
        public String isshowing;
        public String push_on;
        public String push_video_add;
        public String play_url;
        public String tixian_gift_count;
        public String nengliang;
        public String notixian;
        public String rong_token;
        public String room_admin;
        public String lahei;
        public String update_avatar_time;


        public String ordernum;
        public String season_rank_level;
        public String school;
        public String last_device;
        public String set_password;
        /**
         * Coordinates are strings, so a missing value is null rather than 0.
         */
        public String lng;
        public String lat;
        public String birthday;

        public String area_code;
        public String ios_push_switch;
    }


}
