/*
 * Response for a like list, holding the users in likepeople and a count string in number.
 */
package com.landelia.doulan.pojo.dynamic;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

/**
 * 点赞列表的response
 */
public class LikeListResponse extends ResponseResult {

    public String number;
    public ArrayList<LikeItem> likepeople;
}
