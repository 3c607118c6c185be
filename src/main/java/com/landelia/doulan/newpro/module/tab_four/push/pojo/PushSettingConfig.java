/*
 * Response wrapper for push settings: data holds account and device fields plus one String switch
 * per notification kind. Data is a non-static inner class.
 */
package com.landelia.doulan.newpro.module.tab_four.push.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;

public class PushSettingConfig extends ResponseResult
{
    public Data data;
    
    public class Data implements Serializable
    {
        public String userid;
        public String account;
        public String platform;
        public String device_token;
        /**
         * A String like the per-kind switches below, so checks compare text.
         */
        public String pushon;
        
        //直播
        public String liveon;
        //视频
        public String videoon;
        //动态
        public String poston;
        //评论
        public String commenton;
        //点赞
        public String likeon;
        //新增粉丝
        public String followon;
    }
}
