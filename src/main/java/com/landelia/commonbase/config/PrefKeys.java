/*
 * String constants naming persisted entries; ShareCache and LocationCache pass SHAREKEYCACHE_KEY
 * and LOCATIONCACHE_KEY to SharedPreferences as both the file name and the entry key. The value,
 * not the constant name, is what lands on disk, so renaming a constant is harmless while editing a
 * value strands anything saved under the old string. Values are compared exactly, case included.
 * Most are the constant name minus the _KEY suffix, and the lowercase and mixed-case ones are
 * noted below.
 */
package com.landelia.commonbase.config;

public class PrefKeys {
    /**
     * Differs from USERINFO_LOWERCASE_KEY's "userinfo" only in case, yet the two name separate
     * entries.
     */
    public static final String USERINFO_KEY = "USERINFO";
    /**
     * Lowercase value, like CASH_OR_EXCHANGE_KEY below it; rebuilding the key by uppercasing the
     * constant name would miss the entry.
     */
    public static final String BALANCE_KEY = "balance";
    public static final String CASH_OR_EXCHANGE_KEY = "cash_or_exchange";
    public static final String LOGINSTATE_KEY = "LOGINSTATE";
    public static final String CONFIGCACHE_KEY = "CONFIGCACHE";
    /**
     * Separate from CODE_KEY further down; the shared prefix links nothing.
     */
    public static final String CODETIMECACHE_KEY = "CODETIMECACHE";
    public static final String TASKID_KEY = "TASKID";
    /**
     * LIANGHAOINFO and LIANGHAO are two unrelated strings to the store, so writing one never
     * touches the other.
     */
    public static final String LIANGHAOINFO_KEY = "LIANGHAOINFO";
    public static final String NEED_STARTSHOW_VIEW_KEY = "NEED_STARTSHOW_VIEW";
    public static final String COURSEDETAIL_KEY = "COURSEDETAIL";
    public static final String ROOMINFORESPONSE_KEY = "ROOMINFORESPONSE";
    public static final String LEVELCACHE_KEY = "LEVELCACHE";//用户等级缓存
    public static final String URL_KEY = "URL";

    public static final String POINT_KEY = "POINT";
    public static final String LEVELPOINT_KEY = "LEVELPOINT";
    /**
     * Values are free-form strings, and nothing here records what type each entry holds, so writer
     * and reader must agree on it.
     */
    public static final String PERSONALFUNCACHE_KEY = "PERSONALFUNCACHE";

    public static final String NEWUSERCACHE_KEY = "NEWUSERCACHE";
    public static final String AGORACACHE_KEY = "AGORACACHE";
    public static final String PYQ_KEY = "PYQ";
    public static final String VERSION_KEY = "VERSION";
    public static final String SHOWGUIDE_KEY = "SHOWGUIDE";
    /**
     * LocationCache stores its whole JSON under this single entry; LOCATION_LAT_KEY,
     * LOCATION_LNG_KEY, CITYCODE_KEY and CITYNAME_KEY are separate strings, not paths into that
     * JSON.
     */
    public static final String LOCATIONCACHE_KEY = "LOCATIONCACHE";
    //礼物
    public static final String GIFTCACHE_KEY = "GIFTCACHE";
    /**
     * USERCACHE and USERINFO are distinct values, so code must use the one the writer used.
     */
    public static final String USERCACHE_KEY = "USERCACHE";
    public static final String ISONMAI_KEY = "ISONMAI";
    //关注
    public static final String FOLLOWSOURCE_KEY = "FOLLOWSOURCE";
    public static final String GAMEID_KEY = "GAMEID";
    public static final String ISLANDSCAPE_KEY = "ISLANDSCAPE";
    public static final String CITYNAME_KEY = "CITYNAME";
    public static final String HOSTCACHE_KEY = "HOSTCACHE";
    public static final String XMPPEVENT_KEY = "XMPPEVENT";
    public static final String LIST_KEY = "LIST";
    public static final String LIANGHAO_KEY = "LIANGHAO";
    public static final String UPDATESTATUS_KEY = "UPDATESTATUS";
    public static final String PICS_KEY = "PICS";
    public static final String KAIBO_TIMELONG_KEY = "KAIBO_TIMELONG";

    public static final String TITLE_KEY = "TITLE";
    public static final String VIP_KEY = "VIP";
    public static final String SIGN_KEY = "SIGN";
    public static final String ROOMPWD_KEY = "ROOMPWD";
    public static final String CITYID_KEY = "CITYID";
    public static final String VIEWERCOUNT_KEY = "VIEWERCOUNT";
    public static final String RECORDRECEIVEINDEX_KEY = "RECORDRECEIVEINDEX";
    public static final String HEIGHT_KEY = "HEIGHT";
    public static final String PHOTO_ID_KEY = "PHOTO_ID";
    public static final String DYNAMICID_KEY = "DYNAMICID";
    /**
     * ZUOJIACACHE here and ZUOJIA at the end of the class are independent entries.
     */
    public static final String ZUOJIACACHE_KEY = "ZUOJIACACHE";
    public static final String ENABLELOCATION_KEY = "ENABLELOCATION";
    /**
     * Same text that OssCache passes literally as its file and entry name, so changing this value
     * alone would not move OssCache's data.
     */
    public static final String OSS_CACHE_KEY = "OssCache";
    /**
     * Mixed case "ShareUnionid"; the capital S followed by lowercase letters must match exactly.
     */
    public static final String SHAREUNIONID_KEY = "ShareUnionid";
    public static final String USER_NUMBER_KEY = "USER_NUMBER";
    /**
     * Same letters as CONFIGCACHE_KEY but different case, so "ConfigCache" and "CONFIGCACHE" never
     * collide.
     */
    public static final String CONFIG_CACHE_KEY = "ConfigCache";

    public static final String TXTCACHE_KEY = "TXTCACHE";
    public static final String LQADVPAYINFO_KEY = "LQADVPAYINFO";
    public static final String SHOPINDEX_KEY = "SHOPINDEX";
    public static final String KICKOUTINFO_KEY = "KICKOUTINFO";
    public static final String COMMENTSETTING_KEY = "COMMENTSETTING";
    public static final String HIDETOTALRANK_KEY = "HIDETOTALRANK";
    public static final String STARID_KEY = "STARID";

    public static final String FRIENDINDEX_KEY = "FRIENDINDEX";
    public static final String TIPTXT_KEY = "TIPTXT";
    public static final String TIPCACHE_KEY = "TIPCACHE";
    public static final String ISPAYMODE_KEY = "ISPAYMODE";
    public static final String SHOWTITLE_KEY = "SHOWTITLE";
    public static final String RANKCACHE_KEY = "RANKCACHE";
    public static final String CODE_KEY = "CODE";
    public static final String SEARCHKEY_KEY = "SEARCHKEY";
    public static final String LQADV_KEY = "LQADV";
    public static final String STARNAME_KEY = "STARNAME";
    public static final String ROOMINFO_KEY = "ROOMINFO";
    public static final String THISCOVER_KEY = "THISCOVER";
    public static final String JOB_KEY = "JOB";
    public static final String POSITION_KEY = "POSITION";

    public static final String SHAREMIN_KEY = "SHAREMIN";
    public static final String NICKNAME_KEY = "NICKNAME";
    public static final String GIFTCATECACHE_KEY = "GIFTCATECACHE";
    public static final String ROOMQUICKSKIP_KEY = "ROOMQUICKSKIP";
    /**
     * Lowercase with an underscore, unlike its uppercase neighbours.
     */
    public static final String BEAUTY_AUTH_KEY = "beauty_auth";
    public static final String FANSCOUNT_KEY = "FANSCOUNT";
    public static final String SUMMARY_KEY = "SUMMARY";
    public static final String DYNAMIC_KEY = "DYNAMIC";
    /**
     * DYNAMIC, DYNAMICID and DYNAMICCACHELIST are three separate entries.
     */
    public static final String DYNAMICCACHELIST_KEY = "DYNAMICCACHELIST";
    public static final String NAME_KEY = "NAME";
    public static final String SHAREQR_KEY = "SHAREQR";
    public static final String USERID_KEY = "USERID";
    /**
     * WELCOMIMGS and WELCOMIMG differ by one trailing letter, so a typo silently reads the other
     * entry.
     */
    public static final String WELCOMIMGS_KEY = "WELCOMIMGS";
    public static final String PRICECACHE_KEY = "PRICECACHE";
    /**
     * MODE, MODE1 and MODE2 share only a prefix; each is its own entry.
     */
    public static final String MODE_KEY = "MODE";
    public static final String SHARETITLE_KEY = "SHARETITLE";
    public static final String CLANID_KEY = "CLANID";
    public static final String VIDEOPATH_KEY = "VIDEOPATH";
    public static final String CHANNELCAHCE_KEY = "CHANNELCAHCE";
    public static final String XINGGE_KEY = "XINGGE";
    public static final String ADDRESS_KEY = "ADDRESS";
    public static final String WELCOMIMG_KEY = "WELCOMIMG";
    public static final String BANNERCACHE_KEY = "BANNERCACHE";
    public static final String CHOOSEPAYTYPE_KEY = "CHOOSEPAYTYPE";
    public static final String COUNT_KEY = "COUNT";
    public static final String MODE1_KEY = "MODE1";
    public static final String MODE2_KEY = "MODE2";
    //推荐圈子
    public static final String TUIJIANQUANZI_KEY = "TUIJIANQUANZI";
    public static final String AVATAR_KEY = "AVATAR";
    //推送
    public static final String PUSHPARAMCACHE_KEY = "PUSHPARAMCACHE";
    public static final String VIDEOS_KEY = "VIDEOS";
    /**
     * Lowercase "token", the same word that UrlUtils appends as a query parameter name, but
     * UrlUtils writes it as literal text and not through this constant.
     */
    public static final String TOKEN_KEY = "token";
    public static final String VIEWERSOURCE_KEY = "VIEWERSOURCE";
    public static final String TYPE_KEY = "TYPE";
    public static final String SETTINGCONFIG_KEY = "SETTINGCONFIG";
    public static final String COURSEID_KEY = "COURSEID";
    public static final String TAG_KEY = "TAG";
    public static final String PRICE_KEY = "PRICE";
    public static final String VIDEOCOVER_KEY = "VIDEOCOVER";
    /**
     * Camel-case value; "showerUserId" must be used with this exact capitalization.
     */
    public static final String SHOWERUSERID_KEY = "showerUserId";
    /**
     * net_traffic and net_traffic_speed are flat sibling keys, not a parent and child.
     */
    public static final String NET_TRAFFIC_KEY = "net_traffic";
    public static final String NET_TRAFFIC_SPEED_KEY = "net_traffic_speed";
    public static final String CACHE_UPTIME_KEY = "CACHE_UPTIME";
    public static final String PAYTYPE_KEY = "PAYTYPE";
    public static final String TAGID_KEY = "TAGID";
    public static final String PWDENTRY_KEY = "PWDENTRY";
    //支付
    public static final String WXPAYTYPE_KEY = "WXPAYTYPE";
    public static final String ALIPAYTYPE_KEY = "ALIPAYTYPE";
    public static final String LIVECACHE_KEY = "LIVECACHE";
    public static final String PUBLISHVIDEOMODE_KEY = "PUBLISHVIDEOMODE";
    public static final String ONEOPEN_KEY = "ONEOPEN";
    public static final String CHARGEPAYINFO_KEY = "CHARGEPAYINFO";//普通充值
    public static final String VIDEOTOPPAYINFO_KEY = "VIDEOTOPPAYINFO";//视频置顶
    public static final String SHOUHUPAYINFO_KEY = "SHOUHUPAYINFO";//购买守护
    public static final String GUIZUPAYINFO_KEY = "GUIZUPAYINFO";//购买贵族
    public static final String ISCANPAYNOW_KEY = "ISCANPAYNOW";
    public static final String PICPATH_KEY = "PICPATH";
    /**
     * Mixed case "CANSCROll" is stored as written, and because lookups are case-sensitive,
     * "CANSCROLL" would name a different entry.
     */
    public static final String CANSCROll_KEY = "CANSCROll";

    public static final String CHATGROUPTYPE_KEY = "CHATGROUPTYPE";

    public static final String ISSELFDYNAMIC_KEY = "ISSELFDYNAMIC";

    public static final String CITYCODE_KEY = "CITYCODE";
    public static final String ZIMARESULT_KEY = "ZIMARESULT";

    public static final String ROOMNUMBER_KEY = "ROOMNUMBER";
    /**
     * Four BEAUTYCONFIG keys follow, one per suffix, so each one's settings are stored and
     * replaced on their own.
     */
    public static final String BEAUTYCONFIG_BASE_KEY = "BEAUTYCONFIG_BASE";
    public static final String BEAUTYCONFIG_FACEU_5_0_KEY = "BEAUTYCONFIG_FACEU_5_0";
    public static final String BEAUTYCONFIG_FACEU_5_3_KEY = "BEAUTYCONFIG_FACEU_5_3";
    public static final String BEAUTYCONFIG_SENTIME_KEY = "BEAUTYCONFIG_SENTIME";
    /**
     * Latitude and longitude are two entries, so one can be written without the other.
     */
    public static final String LOCATION_LAT_KEY = "LOCATION_LAT";
    public static final String LOCATION_LNG_KEY = "LOCATION_LNG";
    public static final String LAUNCHCHEKC_KEY = "LAUNCHCHEKC";
    public static final String PASSWORD_KEY = "PASSWORD";
    /**
     * ShareCache's file name and entry key; changing it hides previously saved share settings from
     * ShareCache.getCache.
     */
    public static final String SHAREKEYCACHE_KEY = "SHAREKEYCACHE";
    public static final String SHAREPIC_KEY = "SHAREPIC";
    public static final String MESSAGE_KEY = "MESSAGE";
    public static final String SHAREURL_KEY = "SHAREURL";
    public static final String SHAREDES_KEY = "SHAREDES";
    public static final String SHARETYPE_KEY = "SHARETYPE";
    public static final String USERINFO_LOWERCASE_KEY = "userinfo";
    public static final String ZUOJIA_KEY = "ZUOJIA";
    public static final String SCREENCACHE_KEY = "SCREENCACHE";
}
