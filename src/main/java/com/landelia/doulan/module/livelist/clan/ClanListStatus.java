/*
 * Serializable holder whose one public field is a list of LiveItem entries.
 */
package com.landelia.doulan.module.livelist.clan;

import com.landelia.doulan.pojo.livelist.LiveItem;

import java.io.Serializable;
import java.util.ArrayList;

public class ClanListStatus implements Serializable {
    public ArrayList<LiveItem> livelist;
}
