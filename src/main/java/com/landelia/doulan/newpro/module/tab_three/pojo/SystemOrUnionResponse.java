/*
 * Models one page of system or guild messages as plain fields. Each item in data.list carries an
 * optid, a type, a title, text, an image, a url and its creation time, all as strings.
 */
package com.landelia.doulan.newpro.module.tab_three.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of system or guild messages.
 */
public class SystemOrUnionResponse extends ResponseResult {

    public ListDao data;

    public static class ListDao implements Serializable {
        public ArrayList<Item> list;

        public static class Item implements Serializable {
            public String optid;
            public String type;
            public String title;
            public String text;
            public String img;
            public String url;
            public String createTime;
        }
    }
}
