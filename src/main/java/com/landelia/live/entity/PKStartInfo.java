/*
 * Serializable start record with parallel from and to fields (nickname, video, Flv, user id,
 * number, avatar, rank level and score), shared timing and platform strings, and an isPC flag that
 * defaults to false.
 */
package com.landelia.live.entity;

import java.io.Serializable;

public class PKStartInfo implements Serializable {

    public String from;
    public String from_nickname;
    public String from_video;
    public String fromFlv;
    public String toFlv;
    public String fromUserId;
    public String fromUserNumber;
    public String fromAvatar;
    public String fromRankLevel;
    public String fromRankScore;
    public String time;
    public String to;
    public String to_nickname;
    public String to_video;
    public String toUserId;
    public String toUserNumber;
    public String toAvatar;
    public String toRankLevel;
    public String toRankScore;
    public String double_time;
    public String faqiren_platform;
    public String jieshouren_platform;
    public boolean isPC;
}
