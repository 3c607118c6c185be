/*
 * Feedback list reply: a ResponseResult with a nested data block whose list holds the entries that
 * FeedBackFragment passes to its adapter.
 */
package com.landelia.doulan.module.message.fragment.feedback;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedBackFragmentResponse extends ResponseResult {
    public Data data;
    public class Data implements Serializable {
        public String feed_id;
        public String feed_num;
        public ArrayList<FeedBackFragmentData> list;
    }
}
