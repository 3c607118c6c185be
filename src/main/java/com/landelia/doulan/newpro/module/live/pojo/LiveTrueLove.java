/*
 * Holds one record with avatar, id, gift image and count, action2, user and shower nicknames, and
 * love_time and change_time strings.
 */
package com.landelia.doulan.newpro.module.live.pojo;

import java.io.Serializable;

public class LiveTrueLove implements Serializable{
    public String avatar;
    public String id;
    public String gift_img;
    public String gift_num;
    public String action2;
    public String user_nickname;
    public String shower_nickname;
    public String love_time;
    public String change_time;
}
