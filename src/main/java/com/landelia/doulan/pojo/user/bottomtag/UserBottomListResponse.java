/*
 * Server response carrying the list of bottom tab entries.
 */
package com.landelia.doulan.pojo.user.bottomtag;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

public class UserBottomListResponse extends ResponseResult {
    public  ArrayList<UserBottomItem> data;
}
