/*
 * Request context (IP, entry URL, referrer, region, remark, other) attached to a user profile. The
 * fields have no initializer, so each is null until set, unlike the "" defaults in LIVUserInfo.
 * Setters ignore null, so a field once set cannot be cleared back to null.
 */
package com.lornetec.live800lib.live800sdk.request;

/**
 * user info
 */

public class RequestInfo {
    /**
     * 客户IP地址
     */
    private String ip;
    /**
     * 客户进入地址
     */
    private String enterUrl;
    /**
     * 客户来源
     */
    private String referrer;

    /**
     * 请求IP省份
     */
    private String province;
    /**
     * 请求IP区域
     */
    private String area;
    /**
     * 请求IP城市
     */
    private String city;

    /**
     * 备注
     */
    private String remark;

    /**
     * 主动邀请消息
     */
    private String other;

    /**
     * Returns null until setArea stores a non-null value; the other getters behave the same way.
     */
    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getEnterUrl() {
        return enterUrl;
    }

    public String getIp() {
        return ip;
    }

    public String getOther() {
        return other;
    }

    public String getProvince() {
        return province;
    }

    public String getReferrer() {
        return referrer;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * A null argument is ignored and the current value, possibly null, is kept.
     */
    public void setArea(String area) {
        if (area == null) {
            return;
        }
        this.area = area;
    }

    public void setCity(String city) {
        if (city == null) {
            return;
        }
        this.city = city;
    }

    public void setEnterUrl(String enterUrl) {
        if (enterUrl == null) {
            return;
        }
        this.enterUrl = enterUrl;
    }

    public void setIp(String ip) {
        if (ip == null) {
            return;
        }
        this.ip = ip;
    }

    /**
     * Same null rule; an empty String is stored, whereas null leaves the field as it was.
     */
    public void setOther(String other) {
        if (other == null) {
            return;
        }
        this.other = other;
    }

    public void setProvince(String province) {
        if (province == null) {
            return;
        }
        this.province = province;
    }

    public void setReferrer(String referrer) {
        if (referrer == null) {
            return;
        }
        this.referrer = referrer;
    }

    public void setRemark(String remark) {
        if (remark == null) {
            return;
        }
        this.remark = remark;
    }

    /**
     * Fields never set print as the text null, e.g. "RequestInfo{ip='null', ...}".
     */
    @Override
    public String toString() {
        return "RequestInfo{" +
                "ip='" + ip + '\'' +
                ", enterUrl='" + enterUrl + '\'' +
                ", referrer='" + referrer + '\'' +
                ", province='" + province + '\'' +
                ", area='" + area + '\'' +
                ", city='" + city + '\'' +
                ", remark='" + remark + '\'' +
                ", other='" + other + '\'' +
                '}';
    }
}
