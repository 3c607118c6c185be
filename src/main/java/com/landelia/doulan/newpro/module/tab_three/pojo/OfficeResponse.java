/*
 * Models one page of official messages: data.list holds items with a title, body, image, link and
 * send time, all kept as the server's strings.
 */
package com.landelia.doulan.newpro.module.tab_three.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of official messages.
 */
public class OfficeResponse extends ResponseResult {

    public ListDao data;

    public static class ListDao implements Serializable {
        public ArrayList<Item> list;

        public static class Item implements Serializable {
            public String title;
            public String content;
            public String img;
            public String link;
            public String send_time;
        }
    }
}
