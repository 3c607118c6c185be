/*
 * Holds one page of dynamics for the user with the given userid, along with the total count as a
 * string and content_mode, whose values are the CONTENT_ constants.
 */
package com.landelia.doulan.module.dynamic;

import com.landelia.doulan.pojo.dynamic.DynamicItem;

import java.io.Serializable;
import java.util.ArrayList;

public class UserDyanmicListStatus implements Serializable {

    public final static int CONTENT_NORMAL = 0;//普通
    public final static int CONTENT_PIC = 1;//带图片
    public final static int CONTENT_VIDEO = 2;//带视频

    public String userid;
    public String dynamic_totalnum;
    public int content_mode;
    public ArrayList<DynamicItem> list;

}
