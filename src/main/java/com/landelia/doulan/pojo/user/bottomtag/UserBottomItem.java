/*
 * Describes one entry of a user's bottom tab bar as sent by the server, plus client-side icon
 * resource ids and a selection flag.
 */
package com.landelia.doulan.pojo.user.bottomtag;

import java.io.Serializable;

public class UserBottomItem implements Serializable {

    //"url": "/app/user/videodynamic", // 链接地址，
    public String url;
    //"type": "videodynamic", // 展示类型，详情如下
    public String type;
    //"name": "小视频", // 标题
    public String name;
    // 是否默认显示 1是默认显示 0 否
    public String defaulton;

    /**
     * Android resource ids for this entry's icon in its on and off states.
     */
    public int resIdOn;

    public int resIdNo;

    public boolean selected;

    /**
     * Known values of type; since type is a String, compare with equals rather than ==.
     */
    public static final String TYPE_PROFILE ="profile";
    public static final String TYPE_VIDEODYNAMIC ="videodynamic";
    public static final String TYPE_PICDYNAMIC ="picdynamic";
    public static final String TYPE_NORMAL ="normal";
    public static final String TYPE_LITTLEVIDEODYNAMIC ="littlevideodynamic";

    /**
     * Only the exact string "1" counts as default-on; null, "0" or any other text gives false.
     */
    public boolean isDefaultOn(){
        return "1".equals(defaulton);
    }

}
