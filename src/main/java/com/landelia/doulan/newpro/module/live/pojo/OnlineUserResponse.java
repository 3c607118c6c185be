/*
 * Response with an int total_count and a list of OnlineUserItem rows.
 */
package com.landelia.doulan.newpro.module.live.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

public class OnlineUserResponse extends ResponseResult {
    public int total_count;
    public ArrayList<OnlineUserItem> data;
}
