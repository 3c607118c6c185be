/*
 * Response whose data field holds the list of TagItem entries.
 */
package com.landelia.doulan.pojo.tag;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

public class TagResponse extends ResponseResult {

    public ArrayList<TagItem> data;
}
