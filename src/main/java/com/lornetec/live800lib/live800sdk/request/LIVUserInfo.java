/*
 * User profile sent with requests. Every String defaults to "", and all setters except setUserId
 * silently ignore null, so the previous value is kept. routingInfo and requestInfo start as fresh
 * objects and cannot be set to null, which lets toString call their toString without a check.
 * setUserId is the one validating setter: it throws for an empty id or for one of 50 or more
 * characters.
 */
package com.lornetec.live800lib.live800sdk.request;

import android.text.TextUtils;

/**
 * user info
 */

public class LIVUserInfo {
    /**
     * 用户Id,用户的唯一标识，由接入方提供。（长度小于50）
     */
    private String userId = "";
    /**
     * 用户名
     */
    private String name = "";
    /**
     * 登陆名
     */
    private String loginName = "";
    /**
     * 显示的昵称
     */
    private String nickname = "";
    /**
     * 用户等级
     */
    private String grade = "";
    /**
     * 用户性别
     */
    private String gender = "";
    /**
     * 手机号
     */
    private String mobileNo = "";
    /**
     * 个人说明
     */
    private String memo = "";
    /**
     * 网络上的图片地址
     */
    private String userPhotoWebUrl = "";
    /**
     * 主动邀请时使用
     */
    private String other = "";
    /**
     * 客户身份路由信息
     */
    private RoutingInfo routingInfo = new RoutingInfo();

    /**
     * 客户的上下文信息，包括来源，地址，浏览痕迹和访问信息。
     */
    private RequestInfo requestInfo = new RequestInfo();

    /**
     * 离线消息推送,如果需要推送消息到设备，可以填入相应的 Token
     */
    private String deviceToken = "";
    /**
     * 推送的证书类别
     */
    private String prplType = "";

    /**
     *是否判定用户为可信。 默认false
     */
    private boolean isTrustUser ;

    /**
     * Leaves userId as "", a value setUserId itself would reject.
     */
    public LIVUserInfo() {

    }

    /**
     * Nulls are mapped to "" first, so a null or empty userId reaches setUserId and throws "userId
     * is Empty". The name is assigned directly, with no further check.
     */
    public LIVUserInfo(String userId, String name) {

        if (name == null) {
            name = "";
        }
        if (userId == null) {
            userId = "";
        }

        this.setUserId(userId);
        this.name = name;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getGender() {
        return gender;
    }

    public String getGrade() {
        return grade;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getMemo() {
        return memo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOther() {
        return other;
    }

    public String getPrplType() {
        return prplType;
    }

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    public RoutingInfo getRoutingInfo() {
        return routingInfo;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserPhotoWebUrl() {
        return userPhotoWebUrl;
    }

    /**
     * Defaults to false, the value of an uninitialized boolean field.
     */
    public boolean isTrustUser() {
        return isTrustUser;
    }

    /**
     * Null is ignored and the old value stays; every String setter below except setUserId follows
     * the same rule.
     */
    public void setDeviceToken(String deviceToken) {
        if (deviceToken == null) {
            return;
        }
        this.deviceToken = deviceToken;
    }

    public void setGender(String gender) {
        if (gender == null) {
            return;
        }
        this.gender = gender;
    }

    public void setGrade(String grade) {
        if (grade == null) {
            return;
        }
        this.grade = grade;
    }

    public void setLoginName(String loginName) {
        if (loginName == null) {
            return;
        }
        this.loginName = loginName;
    }

    public void setMemo(String memo) {
        if (memo == null) {
            return;
        }
        this.memo = memo;
    }

    public void setMobileNo(String mobileNo) {
        if (mobileNo == null) {
            return;
        }
        this.mobileNo = mobileNo;
    }

    public void setName(String name) {
        if (name == null) {
            return;
        }
        this.name = name;
    }

    public void setNickname(String nickname) {
        if (nickname == null) {
            return;
        }
        this.nickname = nickname;
    }

    public void setOther(String other) {
        if (other == null) {
            return;
        }
        this.other = other;
    }

    public void setPrplType(String prplType) {
        if (prplType == null) {
            return;
        }
        this.prplType = prplType;
    }

    /**
     * Null is rejected here, as in setRoutingInfo, so requestInfo never becomes null and toString
     * can dereference it.
     */
    public void setRequestInfo(RequestInfo requestInfo) {
        if (requestInfo == null) {
            return;
        }
        this.requestInfo = requestInfo;
    }

    public void setRoutingInfo(RoutingInfo routingInfo) {
        if (routingInfo == null) {
            return;
        }
        this.routingInfo = routingInfo;
    }

    public void setTrustUser(boolean trustUser) {
        isTrustUser = trustUser;
    }

    /**
     * Accepts 1 to 49 characters; a 50-character id already throws, as does null or "". A thrown
     * exception leaves the previous userId in place.
     */
    public void setUserId(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            if (userId.length() < 50) {
                this.userId = userId;
            } else {
                throw   new IllegalArgumentException("The length of the userId cannot exceed 50m,userId="+userId);
            }
        } else {
            throw new IllegalArgumentException("userId is Empty");
        }
    }

    public void setUserPhotoWebUrl(String userPhotoWebUrl) {
        if (userPhotoWebUrl == null) {
            return;
        }
        this.userPhotoWebUrl = userPhotoWebUrl;
    }

    /**
     * Includes every field, mobileNo and deviceToken among them, and relies on routingInfo and
     * requestInfo being non-null.
     */
    @Override
    public String toString() {
        return "LIVUserInfo{" +
                "userId='" + userId + '\'' +
                ", name='" + name + '\'' +
                ", loginName='" + loginName + '\'' +
                ", nickname='" + nickname + '\'' +
                ", grade='" + grade + '\'' +
                ", gender='" + gender + '\'' +
                ", mobileNo='" + mobileNo + '\'' +
                ", memo='" + memo + '\'' +
                ", userPhotoWebUrl='" + userPhotoWebUrl + '\'' +
                ", other='" + other + '\'' +
                ", routingInfo=" + routingInfo.toString() +
                ", requestInfo=" + requestInfo.toString() +
                ", deviceToken='" + deviceToken + '\'' +
                ", prplType='" + prplType + '\'' +
                ", isTrustUser=" + isTrustUser +
                '}';
    }
}
