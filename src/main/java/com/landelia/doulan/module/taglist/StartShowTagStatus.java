/*
 * Holds the tag list result for loadStartShowTags; tags is null when loading failed.
 */
package com.landelia.doulan.module.taglist;

import com.landelia.doulan.pojo.tag.TagItem;

import java.io.Serializable;
import java.util.ArrayList;

public class StartShowTagStatus implements Serializable {
    public ArrayList<TagItem> tags;
}
