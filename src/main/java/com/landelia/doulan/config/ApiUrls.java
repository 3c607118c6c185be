/*
 * Holds the server addresses and relative request paths used for the app's HTTP, socket and image
 * traffic, plus helpers that build full image, avatar and report URLs. The host fields are mutable
 * statics. Their initializers pick one of two address sets by ServerUrls.enabled, and then the
 * static block runs initHosts, which can overwrite them from the cached HostCache values. The path
 * constants hold no host. The ones ending in '/' or '?' leave room for an id or a query string to
 * be appended. The image helpers read imgHost, publicResourceUrl or the config cache's service_img
 * each time they are called, so their results follow whatever those hold at that moment.
 */
package com.landelia.doulan.config;

import android.text.TextUtils;

import com.landelia.doulan.application.App;
import com.landelia.doulan.application.AppService;
import com.landelia.doulan.cache.host.HostCache;
import com.landelia.doulan.kotlin.http.ApiConfig;
import com.landelia.doulan.pojo.config.ConfigCache;

import lib.util.StringUtil;

/**
 * Every member is static, so the host fields below are one shared copy for all code in the
 * process, and a reassignment anywhere is seen everywhere.
 */
public class ApiUrls {


    /**
     * 基础网址
     */
    public static String webBaseUrl = ServerUrls.enabled ? "http://m4a.sitea.example/" : "http://m.siteb.example/";

    /**
     * Both choices end in '/', and initHosts adds a '/' to a cached list_host. That lets a
     * relative path be concatenated straight after it.
     */
    public static String listHost = ServerUrls.enabled ? "http://m4a.sitea.example/" : "http://userlist.siteb.example/";

    /**
     * 图片服务器
     */
    public static String imgHost = ServerUrls.enabled ? "http://img.sitea.example" : "http://console.sitec.example/";

    /**
     * With the switch on this uses plain ws to a named host. Otherwise it uses a TLS wss address.
     */
    public static String chatSocketUrl = ServerUrls.enabled ? "ws://chat.sitea.example:19355" : "wss://203.0.113.10:19355";

    /**
     * With the switch off this copies ServerUrls.wsUrl as it stands when this class initializes.
     * Later changes to wsUrl are not picked up unless initHosts or other code assigns this field
     * again.
     */
    public static String voiceSocketUrl = ServerUrls.enabled ? "ws://chat.sitea.example:19355" : ServerUrls.wsUrl;

    /**
     * This is a bare host name with no scheme and no trailing slash, unlike the web hosts above.
     * Anything that needs a URL must add those parts itself.
     */
    public static String imHost = ServerUrls.enabled ? "im.sitea.example" : "im.siteb.example";

    /**
     * A cached room_share_address replaces this value as given in initHosts, so whether it ends in
     * '/' depends on the cache.
     */
    public static String h5Host = ServerUrls.enabled ? "http://h5.sitea.example/" : "http://h5.siteb.example";

    /**
     * ServerUrls.enabled does not choose this value. initHosts changes it only in the enabled
     * branch, where it becomes the same host as webBaseUrl.
     */
    public static String uploadHost = "http://upload.sited.example/";

    /**
     * This is read from ApiConfig once, when the class initializes, and initHosts never reassigns
     * it. publicResourceUrl is derived from it once, so reassigning apiHost later leaves
     * publicResourceUrl unchanged.
     */
    public static String apiHost = ApiConfig.INSTANCE.getBaseUrl();

    /**
     * 当前api版本
     */
    public static final String apiVersion = "v2/";

    //初始化请求地址
    static {
        // Java runs static initializers in textual order, so this call comes after the host fields
        // above already hold their defaults. If the block sat above those declarations, their
        // initializers would run afterwards and overwrite whatever initHosts had set.
        initHosts();
    }

    /**
     * 资源地址
     */
    public static String publicResourceUrl = apiHost + "public/";

    /**
     * This is a fixed address. The level icon helpers below do not use it; they build their prefix
     * from the config cache's service_img instead.
     */
    public static String levelResourceUrl = "http://resource.sitec.example/base/level";

    /**
     * This path has no version prefix, unlike the "v4/" paths, so it is resolved directly against
     * whatever host it is joined to.
     */
    public static final String getRoomNumberPath = "get_roomnumber";

    /**
     * The trailing '/' means an appended id becomes the last path segment. For example, appending
     * "42" gives "follow/42".
     */
    public static final String followPrefixPath = "follow/";

    public static final String unfollowPrefixPath = "unfollow/";

    public static final String beforeIntoRoomPath = "v4/zhibo/before_into_room";

    public static final String loginPhonePath = "v4/user/login_phone";

    public static final String wechatLoginPath = "v4/user/wechat_login";

    /**
     * As with followPrefixPath, whatever is appended after the '/' is placed as the final segment.
     */
    public static final String nearbyLiveListPrefixPath = "live/list/nearby/";

    public static final String signPath = "sign";

    public static final String uploadImagePath = "v4/upload/upload_image";

    public static final String cateListPath = "v4/user/cate_list";

    /**
     * This already ends in '?', so text appended after it starts the query directly. A second '?'
     * would become part of the first parameter name.
     */
    public static final String liveListPath = "v4/user/live_list?";

    public static final String sendCodePath = "v4/user/sendCode";

    public static final String changePhonePath = "v4/mine/change_phone";

    public static final String checkCodePath = "v4/mine/check_code";

    public static final String liveCenterDetailPath = "v4/user/live_center_detail";

    public static final String getMineBalancePath = "v4/user/get_mine_balance";

    public static final String liveTimePath = "v4/mine/live_time";

    public static final String liveTimeTotalPath = "v4/mine/live_time_total";

    public static final String userKickBlackPath = "v4/user/user_kick_black";

    /**
     * Like the other '/' prefixes, this expects an identifier concatenated right after it.
     */
    public static final String userDetailPath = "users/detail/";

    public static final String usernumberExistPath = "v4/user/usernumber_exist";

    public static final String uploadCoverPath = "upload_cover";

    public static final String lianmaiAllowPath = "v4/zhibo/lianmai_allow";

    public static final String unionInvitePath = "v4/union_shower/union_invite";

    public static final String profitChangeDetailPath = "v4/union_shower/profit_change_detail";

    public static final String refuseProfitChangePath = "v4/union_shower/refuse_profit_change";

    public static final String acceptProfitChangePath = "v4/union_shower/accept_profit_change";

    public static final String unionShowerApplySignChangePath = "v4/union_shower/shower_applysign_change";

    public static final String withdrawApplyDetailPath = "v4/user_wallet/withdraw_apply_detail";

    public static final String guizuListPath = "mine/guizu_list";

    /**
     * This mixes a path with a '?' ending, so its parameters are supplied as a query string
     * appended after it.
     */
    public static final String switchPushPath = "user/switch/push?";

    public static final String startShowPath = "v4/zhibo/start_show";

    public static final String startShowBeforePath = "v4/zhibo/start_show_before";

    public static final String endShowPath = "v4/zhibo/end_show";

    public static final String restartShowPath = "v4/zhibo/restart_show";

    public static final String userBlackPath = "v4/zhibo/user_black";

    public static final String showerTypeListPath = "/v4/user/shower_type_list";

    public static final String showRoomConfigPath = "v4/zhibo/show_room_config";

    public static final String propListPath = "v4/zhibo/prop_list";

    public static final String backpackListPath = "v4/zhibo/backpack_list";

    public static final String anchorTagListPath = "live/list/anchor-tag/";

    public static final String userInfoPath = "v4/user/user_info";

    public static final String showListCatePath = "show_list_cate?";

    public static final String tixianDetailPath = "v4/zhibo/tixian_detail";

    public static final String showApplySignPath = "v4/zhibo/show_applysign";

    public static final String bindAlipayAccountPath = "v4/zhibo/bind_alipay_account";

    public static final String unbindAlipayAccountPath = "v4/zhibo/unbind_aplipay_account";

    public static final String tixianOrderPath = "v4/orders/tixian_order";

    public static final String guardListPath = "guard/list?";

    public static final String guardBuyPath = "v4/zhibo/guard_buy";

    public static final String showInfoStaPath = "v4/zhibo/show_info_sta";

    /**
     * This is a different string from endShowPath. The two reach different server paths, so they
     * are not interchangeable.
     */
    public static final String endShowLegacyPath = "endshow";

    public static final String getRoomInfoPath = "get_room_info";

    public static final String roomAdminListPath = "v4/zhibo/room_admin_list";

    public static final String clanLiveListPath = "live/list/clan?";

    public static final String toutiaoLiveListPath = "live/list/toutiao?";

    public static final String followLiveListPath = "live/list/follow?";

    public static final String newLiveListPath = "live/list/new?";

    public static final String onetoneLiveListPath = "live/list/onetoone?";

    public static final String beautyNumberPath = "v4/zhibo/beauty_number";

    /**
     * This holds the same string as getUserInfoByName further down. Editing one leaves the other
     * pointing at the old path.
     */
    public static final String userInfoLookupPath = "v4/mine/get_userinfo_by_usernumber";

    public static final String usernumberBuyPath = "v4/zhibo/usernumber_buy";

    public static final String videoFilterListPath = "v4/zhibo/video_filter_list";

    public static final String videoEffectListPath = "v4/zhibo/video_effect_list";

    public static final String shouhuListPath = "v4/zhibo/shouhu_list";

    public static final String shouhuInfoPath = "v4/zhibo/shouhu_info";

    public static final String giftVoteListPath = "v4/zhibo/gift_vote_list";

    public static final String giftListPath = "v4/zhibo/gift_list";

    public static final String shareSuccessRedPacketPath = "share_success_qianghongbao?";

    public static final String platformTaskDetailPath = "v4/family_shower/platform_task_detail";

    public static final String shareSuccessPath = "share/success?";

    public static final String saveBeautyContentPath = "/v4/zhibo/save_beauty_content";

    public static final String myInfoPath = "v4/user/my_info";

    public static final String myselfInfoPath = "v4/user/myself_info";

    public static final String addPhotoPath = "v4/user/add_photo";

    public static final String beforeAddPhotoPath = "v4/user/before_add_photo";

    public static final String myGiftListPath = "mygift/list?";

    public static final String fansPath = "fans?";

    public static final String followsPath = "follows?";

    public static final String friendsPath = "friends?";

    public static final String friendsPkListPath = "v4/zhibo/friends_pk_list";

    public static final String searchFriendPath = "search-friend?";

    public static final String addressListFriendsPath = "address_list_friends?";

    public static final String bindPhonePath = "v4/user/bind_phone?";

    public static final String userConfigPath = "v4/user/user_config";

    public static final String setPwdPath = "v4/users/set-pwd?";

    public static final String resetPwdPath = "v4/user/reset_pwd";

    public static final String orderGiftNewPath = "v4/orders/order_gift_new";

    public static final String faceApplySignPath = "v4/user/face_applysign";

    public static final String faceApplySignQueryPath = "v4/user/face_applysign_query";

    public static final String userVideosPath = "v4/user/user_videos";

    /**
     * This holds the same string as videoCommentsPath below, so both names reach one endpoint.
     */
    public static final String videoCommentsListPath = "v4/user/video_comments";

    public static final String videoCommentsPath = "v4/user/video_comments";

    public static final String video_photosPath = "v4/user/video_photos";

    public static final String follow_video_photosPath = "v4/user/follow_video_photos";

    public static final String photo_zan_listPath = "v4/user/photo_zan_list";

    public static final String photo_like_path = "v4/user/photo_like";

    public static final String cancel_zan_path = "v4/user/cancel_zan";

    public static final String user_edit_path = "v4/user/user_edit";

    public static final String user_contribution = "v4/user/user_contribution";

    public static final String myFansLevelPath = "v4/zhibo_play/my_fans_level";

    public static final String followShowerPath = "v4/zhibo_play/follow_shower";

    public static final String userVideoDetailPath = "v4/user/video_detail";

    public static final String userFollowFensi = "v4/user/user_follow_fensi";

    public static final String userFansListPath = "v4/zhibo_play/user_fans_list";

    public static final String mineListPath = "v4/user/mine_list";

    public static final String accountMoneyListPath = "v4/zhibo/account_money_list";

    public static final String accountListPath = "v4/orders/account_list";

    public static final String alipayUserAuthPath = "v4/orders/alipay_user_auth";

    public static final String alipayUserInfoPath = "v4/orders/alipay_user_info";

    public static final String userPunishLogPath = "v4/zhibo/user_punish_log";

    public static final String userPunishDetailPath = "v4/zhibo/user_punish_detail";

    public static final String saveUserPunishAppealPath = "v4/zhibo/save_user_punish_appeal";

    public static final String showsListPath = "v4/user/shows_list";

    public static final String addFollowPath = "v4/user/add_follow";

    public static final String unfollowPath = "v4/user/unfollow";

    public static final String addShowsCountPath = "v4/user/add_showscount";

    public static final String getPushSettingPath = "v4/mine/get_push_setting";

    public static final String setPushSettingPath = "v4/mine/set_push_setting";

    public static final String photo_del_path = "v4/user/photo_del";

    public static final String photo_comment_like_path = "v4/user/photo_comment_like";

    public static final String photo_add_comments_path = "v4/user/photo_add_comments";

    public static final String photo_comments_del_path = "v4/user/photo_comments_del";

    public static final String photos_report_path = "v4/user/photos_report";

    public static final String photo_comments_check_path = "v4/user/photo_comments_check";

    /**
     * This holds the same string as oauthPath, including the trailing '?'.
     */
    public static final String usersOauthPath = "v4/user/users_oauth?";

    public static final String flashLoginPath = "v4/user/flash_login";

    public static final String wechatUserAuthPath = "v4/user_wallet/wechat_user_auth";

    public static final String mobileLoginPath = "v4/user/mobile_login";

    public static final String accountChangeNameListPath = "v4/user_wallet/account_change_name_list";

    public static final String walletExchangeListPath = "v4/user_wallet/wallet_exchange_list";

    public static final String walletExchangePath = "v4/user_wallet/wallet_exchange";

    public static final String withdrawRecordListPath = "v4/user_wallet/withdraw_record_list";

    public static final String withdrawRecordPath = "v4/user_wallet/withdraw_record";

    public static final String bankAddPath = "v4/user_wallet/bank_add";

    public static final String walletInfoPath = "v4/user_wallet/wallet_info";

    public static final String walletWithdrawPath = "v4/user_wallet/wallet_withdraw";

    public static final String transUserBelongPath = "v4/user_wallet/trans_user_belong";

    public static final String accountChangeListPath = "v4/user_wallet/account_change_list";

    public static final String platformProfitChangeDetailPath = "v4/family_shower/platform_profit_change_detail";

    public static final String getUserWalletPath = "v4/user_wallet/get_user_wallet";

    public static final String userWalletExchangePath = "v4/user_wallet/user_wallet_exchange";

    public static final String userWalletWithdrawPath = "v4/user_wallet/user_wallet_withdraw";

    /**
     * Like the other '?'-terminated paths, this takes its parameters appended as a query string.
     */
    public static final String filterPath = "filter?";

    public static final String accountChangePath = "v4/orders/charge";

    public static final String guardSetPath = "v4/zhibo/guard_set";

    public static final String guardNameEditPath = "v4/zhibo/guard_name_edit";

    public static final String guardListZhuboPath = "v4/zhibo/guard_list";

    public static final String userBlackListPath = "v4/zhibo/user_black_list";

    public static final String blacklistDeleteApiPath = "v4/zhibo/blacklist_delete";

    public static final String userWithdrawListPath = "v4/user_wallet/user_withdraw_list";

    public static final String userWithdrawConfirmPath = "v4/user_wallet/user_withdraw_comfirm";

    public static final String zhuboInfoPath = "v4/user/zhubo_info";

    public static final String onetoneSetPath = "onetoone_set?";

    public static final String onetoneStatusPath = "onetoone/status?";

    public static final String regionProvincePath = "region/province?";

    public static final String regionCitiesPath = "region/cities?";

    public static final String regionCityPrefixPath = "region/city/";

    public static final String uploadAvatarPath = "upload_avatar";

    public static final String bindWechatPath = "v4/user/bind_wechat";

    public static final String sendRankPath = "v4/user/send_rank";

    public static final String receiveRankPath = "v4/user/receive_rank";

    public static final String addYinxiangPath = "v4/mine/add_yinxiang";

    public static final String messageListPath = "v4/mine/message_list";

    public static final String userLevelPath = "v4/user/user_level";

    public static final String zhuboApprovePath = "v4/mine/zhubo_approve";

    public static final String messageChangePath = "v4/mine/message_change";

    public static final String approveCheckStatePath = "v4/mine/approve_check_state";

    /**
     * This is separate from APPuPDATE, which has the same endpoint name without the "v4/mine/"
     * prefix.
     */
    public static final String appUpdatePath = "v4/mine/app_update";

    public static final String setSpeakLevelPath = "v4/zhibo_play/set_speak_level";

    public static final String myFansPrivilegePath = "v4/zhibo_play/my_fans_privilege";

    public static final String fansTaskProgressPath = "v4/zhibo_play/fans_task_progress";

    public static final String userOrgProfitDetailPath = "v4//user_wallet/user_org_profit_detail";

    public static final String liveProfitDetailPath = "v4/user_wallet/live_profit_detail";

    public static final String exchangeDetailPath = "v4/user_wallet/exchange_detail";

    public static final String inviteProfitInfoPath = "v4/user_wallet/invite_profit_info";

    public static final String giftStarListPath = "rankinglist/giftstarlist?";

    public static final String getWxCustomerConfigPath = "v4/user/get_wx_customer_config";

    public static final String allow_lc_set_path = "v4/zhibo_play/allow_lc_set";

    public static final String room_lc_apply_path = "v4/zhibo_play/room_lc_apply";

    public static final String sendReceivePath = "v4/mine/send_recive";

    public static final String receive_re_list_path = "v4/zhibo/receive_re_list";

    public static final String re_give_list_path = "v4/zhibo/re_give_list";

    public static final String re_receive_list_path = "v4/zhibo/re_receive_list";

    public static final String re_give_user_path = "v4/zhibo/re_give_user";

    public static final String userLivePlaybackPath = "v4/user/user_live_playback";

    public static final String messageDetailPath = "v4/mine/message_detail";

    public static final String profitDetailPath = "v4/zhibo/profit_detail";

    public static final String withdrawByTypePath = "v4/family_shower/withdraw_by_type";

    public static final String hobbyListPath = "hobby/list?";

    public static final String hobbySetPath = "hobby/set?";

    public static final String taskWatchTimePath = "v4/zhibo_play/task_watch_time";

    public static final String familyShowerMenuPath = "v4/family_shower/family_shower_menu";

    public static final String showerSensitiveWordsPath = "v4/zhibo_play/shower_sensitive_words";

    public static final String showerProfitPath = "v4/family_shower/shower_profit";

    public static final String showerProfitDetailPath = "v4/family_shower/shower_profit_detail";

    public static final String uploadApplySignImagePath = "v4/upload/upload_applysign_image";

    public static final String withdrawDetailPath = "v4/family_shower/withdraw_detail";

    public static final String clearFamilyMoneyPath = "v4/family_shower/clear_family_money";

    public static final String addUserMarkPath = "v4/zhibo_play/add_user_mark";

    public static final String sensemeBeautyAuthPath = "v4/zhibo_play/senseme_beauty_auth";

    public static final String followListPath = "v4/user/follow_list";

    public static final String followListNewPath = "v4/user/follow_list_new";

    public static final String mingxingShowRankPath = "v4/zhibo_play/mingxing_show_rank";

    public static final String showerRefuseProfitChangePath = "v4/family_shower/shower_refuse_profit_change";

    public static final String showerAcceptProfitChangePath = "v4/family_shower/shower_accept_profit_change";

    public static final String roomBannerPath = "v4/zhibo/room_banner";

    public static final String headlineConfigPath = "v4/zhibo/headline_config";

    public static final String orgShowTransferPath = "v4/union_shower/org_show_transfer";

    public static final String acceptOrgInvitePath = "v4/union_shower/accept_org_invite";

    public static final String refuseInvitePath = "v4/union_shower/refuse_invite";

    public static final String acceptInvitePath = "v4/union_shower/accept_invite";

    public static final String orgDayDetailPath = "v4/family_shower/org_day_detail";

    public static final String real_auth_infoPath = "v4/user_auth/real_auth_info";

    public static final String identity_auth_detailPath = "v4/user_auth/identity_auth_detail";

    public static final String task_type = "v4/zhibo/task_type";

    public static final String identity_authPath = "v4/user_auth/identity_auth";

    public static final String showerFindFamilyPath = "v4/family_shower/shower_find_family";

    public static final String showerApplySign_path = "v4/family_shower/shower_applysign_change";

    public static final String propBuyPath = "v4/zhibo/prop_buy";

    public static final String getBankListPath = "v4/user_wallet/get_bank_list";

    public static final String showerIdentityAuthPath = "v4/family_shower/shower_identity_auth";

    public static final String gamePath = "game?";

    public static final String setClosePath = "v4/zhibo/set_close";

    public static final String numberUsePath = "v4/zhibo/number_use";

    /**
     * This is unversioned and has no trailing separator, so it is used as a complete relative
     * path.
     */
    public static final String myGuizuPath = "mine/my_guizu";

    public static final String toutiaoListPath = "v4/user/toutiao_list";

    public static final String usersSavePath = "users/save?";

    public static final String showerApplySign2Path = "v4/mine/shower_applysign";

    public static final String showerUploadIdcardPath = "v4/union_shower/shower_upload_idcard";

    public static final String uploadIdcardPath = "v4/upload/upload_idcard";

    public static final String showerApplyUpdatePath = "v4/mine/shower_apply_update";

    public static final String zhiboShowerApplySignChangePath = "v4/zhibo/shower_applysign_change";

    /**
     * The trailing '/' means the target's identifier is appended as the next segment.
     * blacklistDeletePath and reportPersonPath follow the same form.
     */
    public static final String blacklistAddPath = "blacklist/add/";

    public static final String liveDetailPath = "v4/user_wallet/live_detail";

    public static final String blacklistDeletePath = "blacklist/delete/";

    public static final String reportPersonPath = "report/person/";

    public static final String leaveRankingPath = "leave/ranking?";

    public static final String aboutUsPath = "v4/mine/about_us";

    public static final String feedbackListPath = "v4/user/feedback_list";

    public static final String feedbackAddPath = "v4/user/feedback_add";

    public static final String yinxiangListPath = "v4/mine/yinxinag_list";

    public static final String liveCenterMyInfoPath = "v4/user/live_center_my_info";

    public static final String userLiveProfitDetailPath = "v4/user_wallet/user_live_profit_detail";

    public static final String seasonRewardDetailPath = "v4/user_wallet/season_reward_detail";

    public static final String redEnvelopeListPath = "v4/zhibo/red_envelope_list";

    public static final String roomPaperPath = "v4/zhibo/room_paper";

    public static final String CatePath = "post/cate?";

    public static final String PostPath = "post?";

    public static final String reportToUserPath = "v4/mine/report_to_user";

    /**
     * This differs from appUpdatePath only by lacking the "v4/mine/" prefix, so the two resolve to
     * different paths on the same host.
     */
    public static final String APPuPDATE = "app_update";

    public static final String hotHelpPath = "v4/user/hot_help";

    public static final String helpListApiPath = "v4/user/help_list";

    public static final String help_list_path = "help/list?";

    public static final String updateTokenPath = "v4/user/update_token";

    public static final String updateSnsidPath = "v4/user/update_snsid";

    public static final String fansClubRankPath = "v4/zhibo_play/fans_club_rank";

    public static final String fansNameEditPath = "v4/zhibo_play/fans_name_edit";

    public static final String shuyeHotRankPath = "v4/zhibo_play/shouye_hot_rank";

    public static final String fuhaoRankPath = "v4/zhibo_play/fuhao_rank";

    public static final String luckDrawPath = "v4/play_activity/luck_draw";

    public static final String activityDetailPath = "v4/play_activity/activity_detail";

    public static final String showerTransferChangePath = "v4/union_shower/shower_transfer_change";

    public static final String fansClubJoinPath = "v4/zhibo_play/fans_club_join";

    public static final String fansClubQuitPath = "v4/zhibo_play/fans_club_quit";

    public static final String userTotalRankPath = "v4/zhibo_play/user_total_rank";

    public static final String showWatchRankPath = "v4/zhibo/show_watch_rank";

    public static final String sensitiveWordsAddPath = "v4/zhibo_play/sensitive_words_add";

    public static final String sensitiveWordsDelPath = "v4/zhibo_play/sensitive_words_del";

    /**
     * This has no version prefix and no separator, like the other legacy-style names such as
     * getRoomNumberPath.
     */
    public static final String getUserListPath = "getuserlist";

    public static final String appWelcomePath = "v4/mine/app_welcome";

    public static final String ios_welcome_path = "ios_welcome?";

    public static final String pkSetPath = "v4/zhibo_play/pk_set";

    public static final String userEditPromptPath = "v4/mine/user_edit_prompt";

    public static final String liveListRecommendPath = "v4/zhibo/live_list_tuijian";

    public static final String tuijianListPath = "v4/user/tuijian_list";

    public static final String bannerListPath = "v4/user/banner_list?";

    public static final String getRoomWanPath = "get_room_wan";

    public static final String roomWanEditPath = "room_wan_edit";

    public static final String getRoomWanRoomPath = "get_room_wan_room";

    public static final String fansClubTaskPath = "v4/zhibo_play/fans_club_task";

    public static final String roomWanDelPath = "room_wan_del";

    public static final String levelPointPath = "v4/user/level_point";

    public static final String zhuboRankPath = "v4/zhibo/zhubo_rank";

    public static final String pkRankPath = "v4/zhibo_play/pk_rank";

    public static final String todayLivePath = "v4/family/today_live";

    public static final String todaySignPath = "v4/family/today_sign";

    public static final String cancelApplyPath = "v4/mine/cancel_apply";

    /**
     * This has the same value as userInfoLookupPath.
     */
    public static final String getUserInfoByName = "v4/mine/get_userinfo_by_usernumber";

    public static final String showerTaskPath = "v4/user_wallet/shower_task";

    public static final String recoverUserPath = "v4/user/recover_user";

    public static final String pkSetInfoPath = "v4/zhibo_play/pk_set_info";

    public static final String myCarPath = "v4/mine/my_car";

    public static final String showerRewardDetailPath = "v4/user_wallet/shower_reward_detail";

    public static final String luckWinListPath = "v4/play_activity/luck_win_list";

    public static final String luckWinDayListPath = "v4/play_activity/luck_win_day_list";

    public static final String turntableWinListPath = "v4/play_activity/turntable_win_list";

    public static final String userRoomRankPath = "v4/zhibo_play/user_room_rank";

    public static final String userFaceQueryPath = "v4/user/user_face_query";

    public static final String userFaceCertifyPath = "v4/user/user_face_certify";

    public static final String fansLightUpPath = "v4/zhibo_play/fans_light_up";

    public static final String liveBlacklistPath = "v4/zhibo/live_black_list";

    /**
     * The '?' ending means the token and any other parameters follow as a query string.
     */
    public static final String fcmToken = "fcm/token?";

    public static final String showerTotalRankPath = "v4/zhibo_play/shower_total_rank";

    public static final String myMessageCountPath = "v4/mine/my_message_count";

    public static final String showerLivePath = "v4/family/shower_live";

    public static final String zhiboUploadCoverPath = "v4/zhibo/upload_cover";

    public static final String exchangeQuitPath = "v4/union_shower/union_quit";

    public static final String roomSearchPath = "v4/user/room_search";

    public static final String unionShowDetailPath = "v4/union_shower/union_show_detail";

    public static final String teenagerSetPath = "v4/user/teenager_set";

    public static final String teenagerCheckPwdPath = "v4/user/teenager_check_pwd";

    public static final String teenagerPhotosPath = "v4/user/teenager_photos";

    public static final String zhiboTaskPath = "v4/zhibo/zhibo_task";

    public static final String zhiboDayWeekPath = "v4/zhibo/zhibo_day_week";

    public static final String helpCateListPath = "v4/user/help_cate_list";

    public static final String dayZhuboPath = "v4/zhibo/day_zhubo";

    public static final String liveOrgDayProfitPath = "v4/family_shower/live_org_day_profit";

    public static final String PersonVideoPath = "person/video?";

    public static final String roomSpeakLevelPath = "v4/zhibo_play/room_speak_level";

    public static final String earnRecentlyPath = "v4/user_wallet/live_day_profit_detail";

    public static final String getLiveStatePath = "v4/zhibo/get_live_state";

    /**
     * This points at a script file and ends in '?', so request parameters are appended as a query
     * on that script.
     */
    public static final String collectHelpPath = "ajax/feedback.php?";//反馈信息

    public static final String backpackGiftListPath = "v4/zhibo/backpack_gift_list";//背包详情列表

    public static final String placeholderPathA = "";

    public static final String placeholderPathB = "";

    /**
     * This has the same script-plus-'?' form as collectHelpPath, with no version segment.
     */
    public static final String iumobileApiPath = "iumobile/apis/index.php?";

    public static final String placeholderPathC = "";//占位

    public static final String protectPath = "protect?";

    /**
     * This uses the same script-plus-'?' form, so parameters are appended straight after it.
     */
    public static final String googlePayApiPath = "apis/googlepay/index.php?";//google支付

    public static final String userWatchTimePath = "v4/zhibo/user_watch_time";

    public static final String newAppRecListPath = "/v4/user/new_app_rec_list";

    public static final String yinshenSetPath = "yinshen_set?";

    public static final String horseListPath = "v4/zhibo/horse_list";

    public static final String wishGiftDefaultPath = "v4/zhibo_play/wish_gift_default";

    public static final String waitPkPath = "v4/zhibo/wait_pk";

    public static final String wishGiftRankPath = "v4/zhibo_play/wish_gift_rank";

    public static final String waitListPath = "v4/zhibo/wait_list";

    /**
     * This holds the same string as usersOauthPath.
     */
    public static final String oauthPath = "v4/user/users_oauth?";

    public static final String chargeListPath = "v4/orders/charge_list";

    public static final String userDevicePath = "v4/mine/user_device";

    public static final String forgetPwdPath = "v4/user/forget_pwd?";

    public static final String roomChargeListPath = "v4/orders/room_charge_list";

    public static final String roomBlacklistDeletePath = "v4/zhibo/room_blacklist_delete";

    public static final String liveTaskProfitDetailPath = "v4/user_wallet/live_task_profit_detail";

    public static final String roomBlackListPath = "v4/zhibo/room_black_list";

    public static final String loveDetailPath = "v4/zhibo/love_detail";

    public static final String roomBanListPath = "v4/zhibo/room_ban_list";

    public static final String startShowLegacyPath = "startshow";

    public static final String postStarPath = "post/star/";

    public static final String loveDetailNewPath = "v4/zhibo/love_detail_new";

    public static final String updateAvatarNicknamePath = "v4/user/update_avatar_nickname";

    public static final String paperImagePath = "v4/zhibo/paper_image";

    public static final String paperEditPath = "v4/zhibo/paper_edit";

    public static final String paperDelPath = "v4/zhibo/paper_del";

    public static final String redEnvelopeGiftsPath = "v4/zhibo_play/red_envelope_gifts";

    public static final String liveSharePagePath = "v4/user_wallet/live_share_page";

    public static final String searchPath = "search?";

    public static final String horseBuyPath = "v4/zhibo/horse_buy";

    public static final String nextFavPath = "next/fav?";

    public static final String approveUploadImgPath = "v4/mine/approve_upload_img";

    public static final String videoPhotoPath = "v4/user/video_photo";

    public static final String horseHaomaPath = "v4/mine/horse_haoma";

    public static final String horseStartUsePath = "v4/zhibo/horse_start_use";

    public static final String roomAdminDelPath = "v4/zhibo/room_admin_del";

    public static final String roomOperatorAddPath = "v4/zhibo/room_operator_add";

    public static final String liveDayDetailPath = "v4/family_shower/live_day_detail";

    public static final String roomOperatorListPath = "v4/zhibo/room_operator_list";

    public static final String roomOperatorDelPath = "v4/zhibo/room_operator_del";

    public static final String roomSendRankPath = "v4/zhibo/room_send_rank";

    public static final String regionListPath = "v4/mine/region_list";

    /**
     * The platform is part of the path, and the trailing '?' leaves the query to whatever is
     * appended. chargeHeepayPath has the same shape.
     */
    public static final String chargeZfbPath = "charge/zfb/android?";

    public static final String chargeHeepayPath = "charge/heepay/android?";

    public static final String gameShouyiPath = "game/shouyi?";

    public static final String wechatMobileLoginPath = "v4/user/wechat_mobile_login";

    public static final String totalRankShowPath = "totalrank/show?";

    public static final String privacyOptionPath = "privacy/option?";

    public static final String roomInfoPath = "v4/zhibo/room_info";

    /**
     * This has no version prefix and ends in '?', so configuration parameters are appended as the
     * query.
     */
    public static final String configPath = "config?";

    public static final String onlineUserPath = "v4/user/online_user";

    public static final String anchorTagsPath = "tags/anchor?";

    public static final String getCancelStatusPath = "v4/user/get_cancle_status";

    public static final String giftCatePath = "v4/zhibo/gift_cate";

    public static final String orgShowTransferDetailPath = "v4/union_shower/org_show_transfer_detail";

    public static final String liveTagListPath = "live/tag/list?";

    public static final String avatarPath = "avatar";

    public static final String liveGuardListPath = "v4/zhibo/live_guard_list";

    public static final String giftDetailPath = "v4/zhibo/gift_detail";

    /**
     * The success code is held as a String, not an int, so any comparison against it has to be a
     * string comparison.
     */
    public static final String successCode = "200";

    /**
     * The error code is a String, like successCode.
     */
    public static final String errorCode = "500";

    /**
     * @param uid 用户编号
     * @return 返回用户头像地址
     */
    public static String getAvatarUrlByUid(String uid, String thumbnail) {
        // uid and thumbnail are inserted as given. thumbnail must already be a whole "name=value"
        // pair, because it lands right after '&'. For example, uid "7" with thumbnail "w=100"
        // gives imgHost + "/apis/avatar.php?uid=7&w=100".
        return imgHost + "/apis/avatar.php?uid=" + uid + "&" + thumbnail;
    }

    /**
     * @param userNumber 用户编号
     * @return 返回用户头像地址
     */
    public static String getAvatarUrlByUsernumber(String userNumber, String thumbnail) {
        // This is the same layout as getAvatarUrlByUid but keyed by usernumber. A null argument is
        // concatenated as the text "null".
        return imgHost + "/apis/avatar.php?usernumber=" + userNumber + "&" + thumbnail;
    }

    /**
     * @return 获取用户等级icon
     */
    public static String getUserLevelIconUrl(String level) {
        // The prefix is re-read from the config cache on every call, so the cache's list must
        // already be populated. service_img is followed directly by "base/level" with no separator
        // added.
        String urlPrefix = ConfigCache.getCache(App.getContext()).list.service_img + "base/level";
        // Both empty and "0" map to level 1, because no level-0 icon is requested. For example, ""
        // or "0" gives urlPrefix + "/userlevel_1.png", and "5" gives urlPrefix +
        // "/userlevel_5.png".
        if (TextUtils.isEmpty(level) || level.equals("0")) {
            return urlPrefix + "/userlevel_1.png";
        }
        return urlPrefix + "/userlevel_" + level + ".png";
    }

    public static String getUserIconUrl(String path) {
        // A null path becomes empty and so falls through to the prefix branch. The result is just
        // the icon folder URL.
        if (path == null) {
            path = "";
        }
        if (!path.contains("http://") && !path.contains("https://")) {
            path = imgHost + "/img/lvv2/userico/" + path;
        }
        return path;
    }

    /**
     * @return 获取展示等级icon
     */
    public static String getShowLevelIconUrl(String level) {
        // The prefix comes from the config cache's service_img, read at each call, the same way as
        // in getUserLevelIconUrl.
        String urlPrefix = ConfigCache.getCache(App.getContext()).list.service_img + "base/level";
        // level must not be null here, because equals is called on it directly. Unlike
        // getUserLevelIconUrl, an empty string is not mapped to 1, so it gives "/showlevel_.png".
        if (level.equals("0")) {
            return urlPrefix + "/showlevel_1.png";
        }
        return urlPrefix + "/showlevel_" + level + ".png";
    }

    public static String getShowGiftImageUrl(String path) {
        // This follows the same null-to-empty and absolute-URL rules as getUserIconUrl, with the
        // showGift mobile folder as the prefix.
        if (path == null) {
            path = "";
        }
        if (!path.contains("http://") && !path.contains("https://")) {
            path = imgHost + "/static_data/showGift/mobile/" + path;
        }
        return path;
    }

    /**
     * @return 获取排行榜等级icon大
     */
    public static String getRankLevelLargeIconUrl(String level) {
        // level is inserted without any mapping, so "0" asks for rank_level_0.png. A null level
        // becomes the text "null" through string concatenation.
        return ConfigCache.getCache(App.getContext()).list.service_img + "base/rank_level/large/rank_level_" + level + ".png";
    }

    /**
     * @return 获取排行榜等级icon小
     */
    public static String getRankLevelSmallIconUrl(String level) {
        // This is the same rule as the large icon, under the small folder.
        return ConfigCache.getCache(App.getContext()).list.service_img + "base/rank_level/small/rank_level_" + level + ".png";
    }

    /**
     * @return 获取排行榜等级空icon
     */
    public static String getRankLevelBlankIconUrl(String level) {
        // This is the same rule again, under the blank folder.
        return ConfigCache.getCache(App.getContext()).list.service_img + "base/rank_level/blank/rank_level_" + level + ".png";
    }

    public static String getCarImageUrl(String path) {
        // A null path becomes empty, so the result is the car folder under imgHost.
        if (path == null) {
            path = "";
        }
        if (!path.contains("http://") && !path.contains("https://")) {
            path = imgHost + "/static_data/car/mobile_android/" + path;
        }

        return path;
    }

    /**
     * Unlike the other image helpers, the prefix comes from AppService.configData rather than
     * imgHost. That cache's list must already be loaded when this runs.
     */
    public static String getGiftImageUrl(String path) {
        if (path == null) {
            path = "";
        }
        if (!path.contains("http://") && !path.contains("https://")) {
            // "base/gift/" is appended with no separator, so the result holds a slash there only
            // if service_img ends with one. AppService.configData and its list must be non-null
            // when a relative path reaches this line.
            path = AppService.configData.list.service_img + "base/gift/" + path;
        }

        return path;
    }

    public static String getPublicImageUrl(String path) {
        // This uses the same null and absolute-URL handling as the other image helpers.
        if (path == null) {
            path = "";
        }
        if (!path.contains("http://") && !path.contains("https://")) {
            // The prefix is publicResourceUrl, which is derived from apiHost rather than imgHost.
            // Public images therefore come from the API host.
            path = publicResourceUrl + "/imgs/" + path;
        }

        return path;
    }

    public static String getFullImageUrl(String path) {
        // A null path becomes empty, so the result is imgHost itself.
        if (path == null) {
            path = "";
        }
        if (!path.contains("http://") && !path.contains("https://")) {
            // Nothing is inserted between imgHost and path, so any separator has to come from one
            // of them. For example, imgHost "H" with "/x.jpg" gives "H/x.jpg".
            path = imgHost + path;
        }

        return path;
    }

    // Inserts "thumb<width>x<height>_" before the file name of the path
    public static String getThumbnailUrl(String path, int width, int height) {
        // A null path becomes empty. That has no '/', so the result is imgHost alone.
        if (path == null) {
            path = "";
        }
        // Only the last '/' is used, so the prefix lands on the file name and not on a directory.
        // This method does not check for an absolute URL, so a full URL would also get imgHost
        // prepended.
        int pos = path.lastIndexOf("/");
        if (pos >= 0) {
            // For example, "/a/b.jpg" with 100 and 80 gives pos 2 and "/a/thumb100x80_b.jpg",
            // which is then prefixed with imgHost.
            path = path.substring(0, pos + 1) + "thumb" + width + "x" + height + "_" + path.substring(pos + 1, path.length());
            return imgHost + path;
        } else {
            // With no '/' in the path, the name is left untouched and only the host is prepended.
            // "b.jpg" gives imgHost + "b.jpg" with no thumbnail prefix.
            return imgHost + path;
        }
    }

    public static String getShowCoverUrl(String path) {
        // This uses the same null and absolute-URL rules as the other helpers, with the showcover
        // folder as the prefix.
        if (path == null) {
            path = "";
        }
        if (!path.contains("http://") && !path.contains("https://")) {
            path = imgHost + "/static_data/showcover/" + path;
        }

        return path;
    }

    public static String getFansMedalUrl(String level) {
        // The prefix comes from the config cache's service_img on each call, followed by
        // "base/fans".
        String urlPrefix = ConfigCache.getCache(App.getContext()).list.service_img + "base/fans";
        // level must not be null, because equals is called on it. "0" maps to medal 1. Any other
        // value, including empty, is inserted as given, so "3" gives "/fans_medal_3.png".
        if (level.equals("0")) {
            return urlPrefix + "/fans_medal_1.png";
        }
        return urlPrefix + "/fans_medal_" + level + ".png";
    }

    /**
     * 初始化各个host地址
     */
    public static void initHosts() {
        // When pointHosts returns true, initHosts returns at once, and every host field keeps the
        // value it already holds.
        if (ServerUrls.pointHosts()) {
            return;
        }

        // This branch writes the same addresses the field initializers chose for the enabled case.
        // The exception is uploadHost, which moves to the same host as webBaseUrl.
        if (ServerUrls.enabled) {
            webBaseUrl = "http://m4a.sitea.example/";
            listHost = "http://m4a.sitea.example/";
            imgHost = "http://img.sitea.example";
            chatSocketUrl = "ws://chat.sitea.example:19355";
            voiceSocketUrl = "ws://chat.sitea.example:19355";
            imHost = "im.sitea.example";
            h5Host = "http://h5.sitea.example/";
            uploadHost = "http://m4a.sitea.example/";

        } else {
            // In this branch webBaseUrl and uploadHost are never assigned, so they keep their
            // current values.
            HostCache hostCache = HostCache.getCache(App.getContext());

            // If no host cache exists, nothing in this branch runs and all fields stay as they
            // were.
            if (hostCache != null) {
                // A non-empty cached value is used exactly as stored. Otherwise the built-in
                // fallback with a trailing slash is restored, even if an earlier call had set a
                // different value.
                if (!StringUtil.isEmpty(hostCache.img_host)) {
                    imgHost = hostCache.img_host;
                } else {
                    imgHost = "http://console.sitec.example/";
                }

                if (!StringUtil.isEmpty(hostCache.websocket_host)) {
                    chatSocketUrl = "wss://203.0.113.10:19355";
                } else {
                    chatSocketUrl = "wss://203.0.113.10:19355";
                }

                if (!StringUtil.isEmpty(hostCache.websocket_yuyin)) {
                    voiceSocketUrl = ServerUrls.wsUrl;
                } else {
                    voiceSocketUrl = ServerUrls.wsUrl;
                }

                // An empty cached im_host restores the built-in bare host name, not the value from
                // the previous call.
                if (!StringUtil.isEmpty(hostCache.im_host)) {
                    imHost = hostCache.im_host;
                } else {
                    imHost = "im.siteb.example";
                }

                if (!StringUtil.isEmpty(hostCache.list_host)) {
                    listHost = hostCache.list_host + "/";
                } else {
                    listHost = "http://userlist.siteb.example/";
                }

                // The cached share address replaces h5Host without any trailing slash being added,
                // unlike listHost.
                if (!StringUtil.isEmpty(hostCache.room_share_address)) {
                    h5Host = hostCache.room_share_address;
                } else {
                    h5Host = "http://h5.siteb.example";
                }
            }
        }
    }

    /**
     * 拼接房间举报链接
     */
    public static String getReportUrl(String optuserid, String userid) {
        // The host here is fixed and does not follow imgHost or initHosts. Both ids are inserted
        // as given, so a null argument appears as the text "null" in the query.
        return "http://console.sitec.example/iumobile/h5/report.php?optuserid=" + optuserid + "&userid=" + userid;
    }
}
