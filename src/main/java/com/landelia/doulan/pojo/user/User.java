/*
 * Profile record parsed from a response, with nearly every value kept as a string. Its methods
 * turn those strings into display text or flags. Codes such as gender and constellation map to
 * string resources fetched through App.getInstance(), so those getters need the application
 * instance to exist. Empty values fall back to a placeholder resource, flag checks accept only the
 * exact string "1" or "0", and timestamps and counts are parsed only when their getters are
 * called.
 */
package com.landelia.doulan.pojo.user;

import android.text.TextUtils;

import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

import lib.util.AppUtil;
import lib.util.HttpClient;

/**
 * 用户详情
 */
public class User extends ResponseResult {
    //判断是否在直播 1表示在直播，0不在直播
    public String isshow;
    /******视图对应赋值不要随意改变*****/
    public String userid;

    public String avatar;

    public String nickname;

    public String mobile;

    public String live_banner;

    public String isblock;

    //注册时间 时间戳
    public String reg_time;

    public String imstatus;

    public String is_follow;

    public String fans_num;

    public String follow_num;

    //用户等级
    public String level;

    //VIP用户级别
    public String viplevel;

    public String vip_util;

    //主播等级
    public String rank_id;

    public String protect;

    //基础信息：生日、性别(1男)、年龄、星座、家乡
    public String birthday;

    public String gender;

    public String age;

    public String constellation;

    public String job;

    public String hometown_city;

    public String hometown_province;

    public String usertype;

    /******视图对应赋值不要随意改变*****/

    //恋爱状态
    public String emotion;

    /*方法区*/
    public boolean isLiving() {
        return "1".equals(isshow);
    }

    public String getGender() {
        // Missing gender gives the baomi placeholder text.
        if (HttpClient.isEmpty(gender)) {
            return App.getInstance().getResources().getString(R.string.user_profile_baomi);
        }
        // "1" gives the boy string, and every other non-empty value, including "0" or "2", gives
        // the girl string.
        return "1".equals(gender) ? App.getInstance().getResources().getString(R.string.gender_boy) : App.getInstance().getResources().getString(R.string.gender_girl);
    }

    public String getAge() {
        // An empty age gets the same placeholder; any non-empty age is returned as is, with no
        // number check.
        if (HttpClient.isEmpty(age)) {
            return App.getInstance().getResources().getString(R.string.user_profile_baomi);
        }
        return age;
    }

    public String getFormatBirthDay() {
        try {
            // birthday is parsed as a long and formatted as yyyy-MM-dd; a non-numeric value such
            // as "1990-01-01" makes Long.valueOf throw, and so does null.
            return AppUtil.formatDate(Long.valueOf(birthday), "yyyy-MM-dd");
        } catch (Exception e) {
            // After any exception the raw text is returned if present, else an empty string, so
            // callers get a string in every case.
            if (!HttpClient.isEmpty(birthday)) {
                return birthday;
            }
            return "";
        }
    }

    // onlinetime 为秒级时间戳
    public String getFormatOnlineTime() {
        // An empty onlinetime returns the literal "unKnown" rather than a resource string.
        if (HttpClient.isEmpty(onlinetime)) {
            return "unKnown";
        }
        try {
            // onlinetime is in seconds, so it is multiplied by 1000L before formatting as MM-dd
            // HH; "60" becomes 60000 ms, and the long literal keeps the product in long
            // arithmetic.
            return AppUtil.formatTimeMillis(Long.valueOf(onlinetime) * 1000L, "MM-dd HH");
        } catch (Exception e) {
            return "unKnown";
        }
    }

    public String getConstellation() {
        // Codes "1" through "12" each pick their own Constellation_txt resource, and the match is
        // exact, so "01" does not match.
        if ("1".equals(constellation)) {
            return App.getInstance().getResources().getString(R.string.Constellation_txt_1);
        } else if ("2".equals(constellation)) {
            return App.getInstance().getResources().getString(R.string.Constellation_txt_2);
        } else if ("3".equals(constellation)) {
            return App.getInstance().getResources().getString(R.string.Constellation_txt_3);
        } else if ("4".equals(constellation)) {
            return App.getInstance().getResources().getString(R.string.Constellation_txt_4);
        } else if ("5".equals(constellation)) {
            return App.getInstance().getResources().getString(R.string.Constellation_txt_5);
        } else if ("6".equals(constellation)) {
            return App.getInstance().getResources().getString(R.string.Constellation_txt_6);
        } else if ("7".equals(constellation)) {
            return App.getInstance().getResources().getString(R.string.Constellation_txt_7);
        } else if ("8".equals(constellation)) {
            return App.getInstance().getResources().getString(R.string.Constellation_txt_8);
        } else if ("9".equals(constellation)) {
            return App.getInstance().getResources().getString(R.string.Constellation_txt_9);
        } else if ("10".equals(constellation)) {
            return App.getInstance().getResources().getString(R.string.Constellation_txt_10);
        } else if ("11".equals(constellation)) {
            return App.getInstance().getResources().getString(R.string.Constellation_txt_11);
        } else if ("12".equals(constellation)) {
            return App.getInstance().getResources().getString(R.string.Constellation_txt_12);
        }
        // This runs only after no code matched: empty gives the unknow resource, and any other
        // text, such as "13", is returned unchanged.
        if (HttpClient.isEmpty(constellation)) {
            return App.getInstance().getResources().getString(R.string.user_profile_unknow);
        }
        return constellation;
    }

    public String getHometown_city() {
        if (HttpClient.isEmpty(hometown_city)) {
            return App.getInstance().getResources().getString(R.string.user_profile_baomi);
        }
        return hometown_city;
    }

    public  boolean isFollow(){
        return "1".equals(is_follow);
    }

    public String privacy;

    public String summary;
    //兴趣爱好
    public String hobby;
    //账号层级ID
    public String role;
    //用户余额
    public String balance;
    //个人形象
    public String character;

    public String physique;

    public boolean isOtoFree() {
        // Reads oto_status, declared further down; only "0" means free, and null counts as not
        // free.
        return "0".equals(oto_status);
    }

    public int getFanNumInt() {
        try {
            // Integer.valueOf throws on null or on text like "1.2k", and the catch turns both
            // cases into 0.
            return Integer.valueOf(this.fans_num);
        } catch (Exception e) {
            return 0;
        }
    }

    public String token;

    //IM 签名
    public String im_sig;

    public String im_uid;

    public String pwd;

    public Switchs switchs;

    //绑定信息
    public ArrayList<Oauths> oauths;

    public String shower_level;

    public String room_share_name;

    //自己的直播封面描述
    public String room_share_des;

    //蜜币或者金币余额
    public String balance2;

    //密币or金币说明
    public String JF_XNB;

    //实名认证
    public String person_verify;

    public String push_video_add;

    //是否为贵宾用户 0 否 1是
    public String isrootuser;

    public String like_physique;

    public String like_character;

    public String yinshen;

    /**
     * Read by isOtoFree, where "0" means free, the same way OtoInfoResponse reads its status
     * field.
     */
    public String oto_status;

    public String want_to;

    public String qr_code;

    public String qr_link;

    public String exp;

    public String distance;

    public String ticket;

    public String total_ticket;
  public String onetoone_money;

    public String nengliang;

    public String rank_show;

    public ArrayList<Device> devices;

    public String user_level;

    public String black_level;

    public String is_no_play;

    public String onlinetime;

    //蜜豆认证
    public String beibei_verify;

    public ArrayList<YingXiang> yinxiang;

        /**
         * Read by isOTOOn.
         */
        public String  onetoone_open;

    public String update_avatar_time;

    public String shengao;

    public String tizhong;

    public String haoma;

    /**
     * Numeric level text read by getGuiZhuLevel.
     */
    public String guizhu;

    public String guizhu_vailddate;

    public String haoyou_num;

    //推荐人信息
    public String tuijianrentip;

    public String ds_rooms;

    public String total_send_gift;
    //推荐人ID
    public String tuijianren;

    public String anchor_rank_id;

    public boolean isOTOOn(){
        // Only "1" in onetoone_open gives true.
        return "1".equals(onetoone_open);
    }

    public boolean isYinShenOn(){
        // Only "1" in yinshen gives true.
        return "1".equals(yinshen);
    }

    public int getGuiZhuLevel() {
        // Null or empty guizhu is level 0; otherwise the text is parsed as an int, so "3" gives 3.
        if (TextUtils.isEmpty(guizhu)) {
            return 0;
        }
        return Integer.valueOf(guizhu);
    }

    public String unique_id;
}
