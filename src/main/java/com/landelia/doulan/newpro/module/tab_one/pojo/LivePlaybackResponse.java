/*
 * Gson model of a playback reply. data holds a list of items, each with a day, a time and a url as
 * strings. Both nested classes are Serializable, so the data can be passed in an Intent.
 */
package com.landelia.doulan.newpro.module.tab_one.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Live playback records between two days.
 */
public class LivePlaybackResponse extends ResponseResult {

    public Data data;

    public static class Data implements Serializable {
        public ArrayList<Item> list;

        public static class Item implements Serializable {
            public String day;
            public String time;
            public String url;
        }
    }
}
