/*
 * Server response carrying the list of friends-screen top tab entries.
 */
package com.landelia.doulan.pojo.user.friend;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

public class FriendTopListResponse extends ResponseResult {
    public ArrayList<FriendTopItem> data;
}
