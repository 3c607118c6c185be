/*
 * Carries one page of DynamicItem entries along with the query mode that produced it. The CONTENT_
 * constants are the values queryMode is compared against, covering plain, picture, video and
 * nearby or hot video content.
 */
package com.landelia.doulan.module.dynamic;

import com.landelia.doulan.pojo.dynamic.DynamicItem;

import java.io.Serializable;
import java.util.ArrayList;

public class AllDyanmicListStatus implements Serializable {

    public static final int CONTENT_NORMAL = 0;//普通
    public static final int CONTENT_PIC = 1;//带图片
    public static final int CONTENT_VIDEO = 2;//带视频
    public static final int CONTENT_VIDEO_NEAR = 3;//带视频（附近的人）
    public static final int CONTENT_VIDEO_HOT = 5;//带视频（最热的好视频）
    public static final int CONTENT_VIDEO_RANDOM = 6;//带视频（随机刷新的热门视频）
    public static final int CONTENT_NORMAL_NEAR = 7;//普通

    public int queryMode;//请求方式
    public ArrayList<DynamicItem> list;

}
