/*
 * Play option list response whose data holds the WanItem entries.
 */
package com.landelia.doulan.pojo.room.wan;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

public class WanListResponse extends ResponseResult {
    public ArrayList<WanItem> data;
}
