/*
 * Response shape for the block list: the shared ResponseResult fields plus blocked records and two
 * separate user lists.
 */
package com.landelia.doulan.pojo.user.black;

import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.pojo.user.User;

import java.util.ArrayList;

public class BlackListResponse extends ResponseResult {

    public ArrayList<BlackListItem> data;

    /**
     * Kicked and banned users come as plain User lists, apart from the BlackListItem records in
     * data.
     */
    public ArrayList<User> kicks;

    public ArrayList<User> bans;

}
