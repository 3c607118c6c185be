/*
 * Describes one feed tab: its name, url and a type string that is compared against the TYPE_
 * constants. It also carries flags for selection and for whether location is needed. defaulton
 * arrives as a string and is read through isDefaultOn.
 */
package com.landelia.doulan.pojo.dynamic.top;

import java.io.Serializable;

/**
 * 动态显示的item
 */
public class DynamicTopItem implements Serializable {

    public String url;
    public boolean selected;
    public String name;
    public String type;
    public boolean needlocation = false;

    public static final String TYPE_PIC = "pic";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_BEFRIEND = "befriend";
    public static final String TYPE_CONVERSATION = "video_conversation";
    public static final String TYPE_VIDEO_NEAR = "video_near";
    public static final String TYPE_VIDEO_RANDOM = "video_random";
    public static final String TYPE_VIDEO_HOT ="video_hot";
    public static final String TYPE_ATTENTION_PIC = "pic_attention";
    public static final String TYPE_ATTENTION_VIDEO = "video_attention";
    public static final String TYPE_ATTENTION_NORMAL = "normal_attention";

    public static final String TYPE_NORMAL_CHANGE ="normal_change";
    //普通动态，也就是最新动态
    public static final String TYPE_NORMAL = "normal";
    public String defaulton;

    public boolean isDefaultOn(){
        // Only the exact string "1" switches the tab on by default; null or any other value means
        // off.
        return "1".equals(defaulton);
    }
}
