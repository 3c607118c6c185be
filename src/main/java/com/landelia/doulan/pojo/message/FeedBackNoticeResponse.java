/*
 * Feedback notice response that wraps a nested Data object holding one integer, read_info.
 */
package com.landelia.doulan.pojo.message;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;

public class FeedBackNoticeResponse extends ResponseResult {

    public  Data data;
    public class Data implements Serializable{
        public  int read_info;
    }
}
