/*
 * Plain bean for a blacklist entry: eleven private fields, ten Strings and the int level, each
 * with a getter and setter that pass the value through unchanged.
 */
package com.landelia.doulan.bean;

public class BlackListByLevel {
    private String avatar;
    /**
     * Verification flags like this and person_verify are Strings, so test them with equals.
     */
    private String beibei_verify;
    /**
     * endtime is a raw String with no parsing here.
     */
    private String endtime;
    private String gender;
    private String gxqm;
    /**
     * Primitive int, so an absent level reads 0, never null; BlackList keeps level as a String.
     */
    private int level;
    private String nickname;
    private String person_verify;
    private String push_video_add;
    /**
     * A separate String from the int level; nothing here links or converts the two.
     */
    private String user_level;
    private String userid;

    public String getAvatar() {
        return avatar;
    }

    public String getBeibei_verify() {
        return beibei_verify;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getGender() {
        return gender;
    }

    public String getGxqm() {
        return gxqm;
    }

    /**
     * Returns 0 when no level was set.
     */
    public int getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPerson_verify() {
        return person_verify;
    }

    public String getPush_video_add() {
        return push_video_add;
    }

    public String getUser_level() {
        return user_level;
    }

    /**
     * Returns null when userid was never set.
     */
    public String getUserid() {
        return userid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBeibei_verify(String beibei_verify) {
        this.beibei_verify = beibei_verify;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGxqm(String gxqm) {
        this.gxqm = gxqm;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPerson_verify(String person_verify) {
        this.person_verify = person_verify;
    }

    public void setPush_video_add(String push_video_add) {
        this.push_video_add = push_video_add;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
