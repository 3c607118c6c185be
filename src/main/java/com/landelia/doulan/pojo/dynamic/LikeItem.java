/*
 * One entry in a like list, naming the user who liked and the post that was liked.
 */
package com.landelia.doulan.pojo.dynamic;

import com.landelia.doulan.pojo.user.User;

import java.io.Serializable;

/**
 * 点赞列表的item
 */
public class LikeItem implements Serializable {

    public String id;
    public String post_id;
    public User user;
}
