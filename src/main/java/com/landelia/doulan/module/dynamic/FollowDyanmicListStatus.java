/*
 * Holds a returned list of DynamicItem entries plus content_mode, whose values are meant to match
 * the CONTENT_ constants for plain, picture and video content.
 */
package com.landelia.doulan.module.dynamic;

import com.landelia.doulan.pojo.dynamic.DynamicItem;

import java.io.Serializable;
import java.util.ArrayList;

public class FollowDyanmicListStatus implements Serializable {

    public final static int CONTENT_NORMAL = 0;//普通
    public final static int CONTENT_PIC = 1;//带图片
    public final static int CONTENT_VIDEO = 2;//带视频

    public int content_mode;
    public ArrayList<DynamicItem> list;

}
