/*
 * Event payload that carries one page of clan items to the list activity's subscriber.
 */
package com.landelia.doulan.module.clan.list;

import com.landelia.doulan.pojo.clan.JiaZuItem;

import java.io.Serializable;
import java.util.ArrayList;

public class JiaZuListStatus implements Serializable {
    public ArrayList<JiaZuItem> list;
}
