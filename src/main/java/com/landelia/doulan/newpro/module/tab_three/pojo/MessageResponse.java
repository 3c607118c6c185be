/*
 * Models the message-center overview reply as plain public fields. Under data sit the list of
 * message kinds and three grouped previews, photo, feedback and guanzhu, along with a banner item.
 * Every nested type is Serializable, so data can travel whole in an Intent or Bundle.
 */
package com.landelia.doulan.newpro.module.tab_three.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Message center overview: the list of message kinds, and the latest entries of the photo,
 * feedback and follow groups with the banner.
 */
public class MessageResponse extends ResponseResult {

    public ListDao data;

    public static class ListDao implements Serializable {
        public ArrayList<Item> list;
        public String h5_family_version;
        public Group photo;
        public Group feedback;
        public Group guanzhu;
        public MessageBannerItem bannerItem;

        public static class Item implements Serializable {
            public String type;
            public String title;
            public String content;
            public String img;
            public String num;
            public String sign;
            public String time;
        }
    }

    /**
     * One preview group: num is the group's count as the server's string, and list holds its
     * entries.
     */
    public static class Group implements Serializable {
        public String num;
        public ArrayList<Entry> list;
    }

    public static class Entry implements Serializable {
        public String text;
        public String createTime;
    }
}
