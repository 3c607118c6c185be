/*
 * Serializable holder that pairs a tag list with an int content mode. The CONTENT_ constants are
 * nine distinct codes, 0 through 8, for that mode, but the public field itself accepts any int.
 */
package com.landelia.doulan.module.taglist.dynamictag;

import com.landelia.doulan.pojo.tag.TagItem;

import java.io.Serializable;
import java.util.ArrayList;

public class DynamicTagStatus implements Serializable {

    public static final int CONTENT_NORMAL = 0;
    public static final int CONTENT_PIC = 1;
    public static final int CONTENT_VIDEO = 2;
    public static final int CONTENT_VIDEO_NEAR = 3;
    public static final int CONTENT_VIDEO_ATTENTION = 4;
    public static final int CONTENT_VIDEO_HOT = 5;
    public static final int CONTENT_VIDEO_RANDOM = 6;
    public static final int CONTENT_DYNAMIC_ATTENTION = 7;
    public static final int CONTENT_PIC_ATTENTION = 8;

    public ArrayList<TagItem> tags;
    /**
     * Nothing here checks this value against the CONTENT_ codes above.
     */
    public int dynamicContentMode;
}
