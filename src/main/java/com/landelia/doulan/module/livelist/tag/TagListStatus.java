/*
 * Serializable holder whose one public field is a list of LiveItem entries.
 */
package com.landelia.doulan.module.livelist.tag;

import com.landelia.doulan.pojo.livelist.LiveItem;

import java.io.Serializable;
import java.util.ArrayList;

public class TagListStatus implements Serializable {
    public ArrayList<LiveItem> livelist;
}
