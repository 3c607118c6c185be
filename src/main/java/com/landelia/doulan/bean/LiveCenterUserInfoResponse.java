/*
 * Carries a user's live-center profile: avatar, nickname, points, organisation details, level
 * thresholds, an agreement URL and a nested CustomerServiceInfo with contact values.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

public class LiveCenterUserInfoResponse extends ResponseResult {

    public LiveCenterUserInfo data;

    /**
     * min_fayan_level and shower_level are strings that may be null, so parse them with a null
     * check before comparing them to a user's level.
     */
    public class LiveCenterUserInfo {

        /** 用户头像 */
        public String avatar;

        /** 客服 */
        public CustomerServiceInfo customer_service_info ;

        /**
         * 用于显示进入房间的最小等级
         * 如果返回null等于0 ,没有最小等级，一，二，三级都可以进
         * 如果返回某个等级，比如是5，3，4级没有权限进房间
         */
        public String min_fayan_level ;

        /** 用户昵称 */
        public String nickname;

        /** 家族经纪机构 */
        public String org_address;

        /** 机构ID */
        public String org_id;

        /** 签约机构 1: 公会 2表示加入了经纪机构 */
        public String org_status;

        /** 1:公会  2:经纪公司 */
        public String org_type;

        /** 结算同意书 */
        public String settlement_agree_url;

        /** 个人直播中用户等级（当前等级大于等于进房权限等级才可进入房间）：达到标准后可开通个人直播 */
        public String shower_level;

        /** 用户积分 */
        public String totalpoint;

    }

    /**
     * 客服的微信
     */
    public class CustomerServiceInfo {

        /**
         * No rule is attached to condition here; it holds the value as received.
         */
        public String condition;

        /** 客服 */
        public String customer_service;

        /** 经纪人的微信 */
        public String finance_service;

    }

}
