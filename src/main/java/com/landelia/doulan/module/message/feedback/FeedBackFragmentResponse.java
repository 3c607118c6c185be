/*
 * Extends ResponseResult with a data block that holds two string fields and the list of feedback
 * entries.
 */
package com.landelia.doulan.module.message.feedback;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedBackFragmentResponse extends ResponseResult{
    public Data data;
    public class Data implements Serializable{
        public String feed_num;
        public String feed_id;
        public ArrayList<FeedBackFragmentData> list;
    }
}
