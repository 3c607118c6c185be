/*
 * Response result whose Data holds two lists: zhibo of LiveItem rows and photo of DynamicItem
 * posts. Either list may be null.
 */
package com.landelia.doulan.newpro.module.tab_one.pojo;

import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicItem;
import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 主要是客户端获取用户关注的动态
 */
public class LiveFollowDynamicResponse extends ResponseResult {
    public Data data;

    public class Data implements Serializable {
        public ArrayList<LiveItem> zhibo;
        public ArrayList<DynamicItem> photo;
    }
}
