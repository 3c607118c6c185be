/*
 * Holds the reply for live-start settings: one data object with text fields, a list of Channel
 * entries and a list of title strings, on top of ResponseResult.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

/**
 * 开播设置响应
 */

public class LiveConfigResponse extends ResponseResult {


    public Data data;

    public class Channel {

        public String channel_type;
        public String channel_name;


    }

    public class Data {

        public String beauty_content;
        public String default_channel_type;
        public List<Channel> show_channel_list;
        public List<String> show_title_list;


    }
}
