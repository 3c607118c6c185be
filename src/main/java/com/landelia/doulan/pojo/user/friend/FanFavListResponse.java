/*
 * Server response holding a list of follower or following records.
 */
package com.landelia.doulan.pojo.user.friend;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

public class FanFavListResponse extends ResponseResult {

    public ArrayList<FanFavItem> data;
}
