/*
 * Holds the app-wide settings block returned with the launch response. Every value, including
 * flags, prices and counts, is kept as the raw String received, so readers must parse and default
 * it themselves.
 */
package com.landelia.doulan.pojo.launcher;

import java.io.Serializable;

public class Config implements Serializable
{
    public String playlet_time;
    public String flymsg_price;
    public String gamehall_url;
    public String quanfu_hongbao_price;
    public String announce_price;

    public String show_info_level;
    /**
     * Third-party sign-in keys arrive in this object and, because the class is Serializable, they
     * travel with it wherever it is serialized.
     */
    public String qq_oauth_consumer_key;
    public String qq_oauth_consumer_secret;
    public String wx_login_AppID;
    public String wx_login_AppSecret;
    public String weibo_AKEY;
    public String weibo_SKEY;
    public String weibo_REDICT_URL;

    /**
     * The use_*_login switches are plain strings; this class sets no rule for which values mean
     * enabled.
     */
    public String use_qq_login;
    public String use_weibo_login;
    public String use_weixin_login;

    /**
     * Server addresses and upload settings are used as given, with no checking here for null or an
     * empty value.
     */
    public String chat_address;
    public String room_share_address;
    public String upload_file_type;
    public String upload_file_path;
    public String upload_file_api_address;
    public String upload_file_aliyun_oss_name;
    public String upload_file_aliyun_oss_domain;
    public String upload_file_aliyun_access_id;
    public String upload_file_aliyun_access_key;

    public String cdn_domain;
    public String im_domain;
    public String userlist_domain;


    public String yuyin;
    public String pay_manual;
    public String phone_number;

    public String tuijianrenforce;
    public String app_launch_tip;

    /**
     * These stay as text like every other field here, so numeric use needs parsing with a fallback
     * for null or malformed input.
     */
    public String RMB_XNB;
    public String RMB_XNB2;

    public String money_name;
    public String money_name2;
    public String usernumber_name;

    public String isPk;
    public String needGiftBag;
    public String needGiftCate;
    public String payroom_free_guizu;
    public String kefu_wx_1;
    public String kefu_wx_2;
    public String person_verify; // 个人认证

    public String home_tip;
    public String kaibo_title;
    public String company_name;
}
