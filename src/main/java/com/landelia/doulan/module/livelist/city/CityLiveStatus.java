/*
 * Serializable holder whose one public field is a list of LiveItem entries.
 */
package com.landelia.doulan.module.livelist.city;

import com.landelia.doulan.pojo.livelist.LiveItem;

import java.io.Serializable;
import java.util.ArrayList;

public class CityLiveStatus implements Serializable {
    public ArrayList<LiveItem> livelist;
}
