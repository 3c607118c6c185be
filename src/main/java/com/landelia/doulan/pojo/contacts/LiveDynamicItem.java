/*
 * Extends DynamicItem with comment fields, a nested live_item, and a LiveDynamicCommentItem list.
 */
package com.landelia.doulan.pojo.contacts;

import com.landelia.doulan.pojo.dynamic.DynamicItem;

import java.util.ArrayList;

public class LiveDynamicItem extends DynamicItem{
    public String status;
    public String current;
    public String addtime;
    public String nickname;
    public String userid;
    public String photocommentid;
    public String photoid;
    public String tocommentid;
    /**
     * Starts as "0" on construction and keeps that value unless incoming data overwrites it.
     */
    public String type = "0";
    public LiveDynamicUserItem live_item;
    public ArrayList<LiveDynamicCommentItem> comments;
}
