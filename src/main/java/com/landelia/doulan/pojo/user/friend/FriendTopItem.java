/*
 * One entry of the friends screen's top tab bar, as sent by the server, with a client-side
 * selection flag.
 */
package com.landelia.doulan.pojo.user.friend;

import java.io.Serializable;

public class FriendTopItem implements Serializable {

    // "url": "/app/user/fan",
    public String url;
    // "type": "fan",
    public String type;
    // "name": "粉丝",
    public String name;
    // 是否默认显示
    public String defaulton;

    public boolean selected;

    public static final String TYPE_FAN = "fan";
    public static final String TYPE_FAV = "fav";
    public static final String TYPE_SHOUHU = "shouhu";
    public static final String TYPE_TUIJIAN = "tuijian";

    /**
     * True only when defaulton is exactly "1"; null or any other value means the tab is not shown
     * by default.
     */
    public boolean isDefaultOn() {
        return "1".equals(defaulton);
    }
}
