/*
 * Serializable holder of a single public tag list, with no other state.
 */
package com.landelia.doulan.module.taglist.dynamictag;

import com.landelia.doulan.pojo.tag.TagItem;

import java.io.Serializable;
import java.util.ArrayList;

public class PublishTagStatus implements Serializable {
	public ArrayList<TagItem> tags;
}
