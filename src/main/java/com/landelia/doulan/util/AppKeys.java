/*
 * Holds shared string constants used as keys and event names. Each value is lower-case snake case
 * except the three FC_ constants whose values repeat their own upper-case names.
 */
package com.landelia.doulan.util;

public class AppKeys {

    /**
     * Only the string value matters when keys are compared, so renaming a constant is harmless but
     * changing its value is not.
     */
    public static final String NOT_TIPS = "not_tips";
    public static final String FC_IS_SEND_GIFT = "fc_is_send_gift";
    //直播间双击事件
    public static final String EVENT_KEY_DOUBLE_CLICK_VIDEO = "event_key_double_click_video";
    //美化
    public static final String FC_FILTER_DATA = "fc_filter_data";
    /**
     * Like the other fc_ entries, the value starts with the same prefix as the constant name.
     */
    public static final String FC_PRE_SPEED = "fc_pre_speed";
    //网络流量
    public static final String ACTION_NET_TRAFFIC = "action_net_traffic";
    //显示在线人员信息页面
    public static final String EVENT_KEY_SHOW_ONLINE_USER_INFO = "event_key_show_online_user_info";
    //显示贡献榜用户信息页面
    public static final String EVENT_KEY_SHOW_CONTRIBUTION_USER_INFO = "event_key_show_contribution_user_info";
    /**
     * The flag constants below take their values from their names. The trailing comments describe
     * the fly message settings.
     */
    public static final String FC_IS_SHOW_ALLOWANCE = "fc_is_show_allowance";
    public static final String FC_IS_OPEN_FLY_MSG = "fc_is_open_fly_msg";//是否开启飞屏
    public static final String FC_FLY_MSG_IS_TOP = "fc_fly_msg_is_top";//是否在顶部
    public static final String FC_FLY_MSG_IS_HALF = "fc_fly_msg_is_half";//是否在一半
    public static final String FC_FLY_MSG_IS_FULL = "fc_fly_msg_is_full";//是否在整个屏幕飞
    public static final String FC_FLY_MSG_ALPHA = "fc_fly_msg_alpha";//飞屏的透明度
    public static final String FC_FLY_MSG_FONT = "fc_fly_msg_font";//飞屏的字体
    /**
     * The value is identical to the constant name, in upper case, unlike most entries here.
     */
    public static final String FC_FRONT_CAMERAU = "FC_FRONT_CAMERAU";
    public static final String FC_DEFINITION = "FC_DEFINITION";
    public static final String FC_CHANNEL = "FC_CHANNEL";
    /**
     * Values carry an sp_ prefix while the names use camel case.
     */
    public static final String spIsLight = "sp_is_light";
    public static final String spIsAutoLight = "sp_is_auto_light";
    public static final String spFansLevel = "sp_fans_level";
    public static final String spFansName = "sp_fans_name";
    public static final String spFontSize = "sp_font_size";
    /**
     * Names in this group are camel case, and their values have an fc_ prefix or, for
     * selectGiftId, a gt_ prefix.
     */
    public static final String closeVideoId = "fc_close_vedio_id";
    public static final String connectMicNumber = "fc_connect_mic_number";
    public static final String selectEffectId = "fc_select_effect_id";
    public static final String selectGiftId = "gt_select_gift_id";
    public static final String screenX = "fc_screen_x";
    public static final String screenY = "fc_screen_y";
    public static final String fromAvatar = "fc_from_avarta";
    public static final String toAvatar = "fc_to_avarta";
    public static final String fromNickName = "fc_from_nick_name";
    public static final String toNickName = "fc_to_nick_name";
    /**
     * Values for event names start with event_.
     */
    public static final String loadAvatarSuccessEvent = "event_loadavarta_success";
    public static final String closeLiveEvent = "event_close_live";
    /**
     * tabIndex and tabIndexKey hold the same string, "tab_index", so either one names the same
     * key.
     */
    public static final String tabIndex = "tab_index";
    public static final String tabDynamic = "tab_dynamic";
    public static final String tabMsg = "tab_msg";
    /**
     * This value is upper case, while the other tab values are lower case.
     */
    public static final String tabMine = "TAB_MINE";
    /**
     * Equal in value to tabIndex.
     */
    public static final String tabIndexKey = "tab_index";
    public static final String onTabChangeEvent = "event_on_tab_change";
    public static final String isChangeServer = "is_change_server";
    public static final String sendGiftEvent = "event_key_send_gift";
    public static final String liveFinishEvent = "event_key_live_finish";
}
