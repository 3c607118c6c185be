/*
 * Gson model of a like list reply: data is a list of items whose fields are all strings. The items
 * are Serializable, so they can travel in an Intent or Bundle.
 */
package com.landelia.doulan.newpro.module.tab_one.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the users who liked an item.
 */
public class LikeResponse extends ResponseResult {

    public ArrayList<Item> data;

    public static class Item implements Serializable {
        public String userid;
        public String avatar;
        public String nickname;
        public String gender;
        public String usertype;
        public String user_level;
    }
}
