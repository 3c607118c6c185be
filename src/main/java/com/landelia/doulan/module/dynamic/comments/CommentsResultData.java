/*
 * Serializable result pairing a dynamic's id with the list of comment items for it.
 */
package com.landelia.doulan.module.dynamic.comments;

import com.landelia.doulan.pojo.dynamic.CommentItem;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentsResultData implements Serializable {

    public String dynamicid;

    public ArrayList<CommentItem> list;
}
