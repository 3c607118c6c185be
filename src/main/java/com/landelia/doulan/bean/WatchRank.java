/*
 * One viewer row: nickname, avatar and watch time, all as strings. The getter names keep the
 * underscore of view_time.
 */
package com.landelia.doulan.bean;

/**
 * A viewer of a finished show with how long they watched.
 */
public class WatchRank {
    private String nickname;
    private String avatar;
    /**
     * Kept as the string the server sends; any formatting is left to the caller.
     */
    private String view_time;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getView_time() {
        return view_time;
    }

    public void setView_time(String view_time) {
        this.view_time = view_time;
    }
}
