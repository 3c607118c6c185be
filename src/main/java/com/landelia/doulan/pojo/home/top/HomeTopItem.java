/*
 * Describes one tab of the home screen's top bar: its label, link, type string and default-on
 * flag, plus a selected flag the client can set. The type string can be matched against the TYPE_
 * constants, and isDefaultOn turns the defaulton text into a boolean.
 */
package com.landelia.doulan.pojo.home.top;

import java.io.Serializable;

public class HomeTopItem implements Serializable
{
    /**
     * Known values of type. They are exact string literals, so a server value that differs in case
     * or spacing matches none of them.
     */
    public static final String TYPE_NEAR = "near";
    public static final String TYPE_ATTENTION = "attention";
    public static final String TYPE_RANK = "rank";
    public static final String TYPE_GAMESHOW = "gameshow";
    public static final String TYPE_VIDEO_HOT = "video_hot";
    public static final String TYPE_VIDEO_RANDOM = "video_random";
    public static final String TYPE_VIDEO_ATTENTION = "video_attention";
    public static final String TYPE_DYNAMIC_PIC = "dynamic_pic";
    public static final String TYPE_PIC_ATTENTION = "pic_attention";
    public static final String TYPE_LITTLE_VIDEO = "littlevideo";
    public static final String TYPE_ATTENTION_USER = "attention_user";
    public static final String TYPE_ATTENTION_USER_NEW = "attention_user_new";//没有好友关系的关注新样式
    public static final String TYPE_DYNAMIC_ATTENTION = "dynamic_attention";
    public static final String TYPE_DYNAMIC = "dynamic";
    public static final String TYPE_DYNAMIC_VIDEO = "dynamic_video";
    public static final String TYPE_ATTENTION_WITHDYNAMIC = "attention_withdynamic";
    /**
     * The constant's name does not match its value: it holds "live_video".
     */
    public static final String TYPE_NEAR_STAGGER = "live_video";

    public static final String TYPE_HOT = "hot";
    public static final String TYPE_WEB = "webview";
    public static final String TYPE_LIVE_NEW = "live_new_fragment";

    public String name;
    public String url;
    public String defaulton;
    public String type;

    /**
     * Starts false on every new instance and nothing in this class changes it, so it reflects only
     * what callers assign.
     */
    public boolean selected;

    public boolean isDefaultOn()
    {
        // Only the exact text "1" counts as on. Calling equals on the literal means a null
        // defaulton yields false, not an exception, and "0", "true" or " 1" also give false.
        return "1".equals( defaulton );
    }
}
