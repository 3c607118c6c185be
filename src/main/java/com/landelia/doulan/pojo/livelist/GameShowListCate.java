/*
 * Category with id and phone label, grouping its LiveItem entries in data.
 */
package com.landelia.doulan.pojo.livelist;

import java.io.Serializable;
import java.util.ArrayList;

public class GameShowListCate implements Serializable
{
    public String id;
    public String catename_phone;
    public ArrayList<LiveItem> data;
}
