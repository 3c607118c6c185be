package com.landelia.doulan.pojo.user.black;

import com.landelia.doulan.pojo.user.User;

import java.io.Serializable;

/**
 * A user tagged with how they were restricted; type holds one of BAN, KICK or BLACK, and the value
 * 2 is not used here.
 */
public class BlackUserItem implements Serializable {

    // type == 0 禁止
    public static final int BAN = 0;
    // type == 1 踢
    public static final int KICK = 1;
    // type == 3 拉黑
    public static final int BLACK = 3;

    // "type"
    public int type;
    // "user": {}
    public User user;

}
