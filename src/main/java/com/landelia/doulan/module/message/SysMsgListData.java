/*
 * Serializable holder pairing a list of SysNewItem entries with an isOnlyLast flag.
 */
package com.landelia.doulan.module.message;

import com.landelia.doulan.pojo.message.SysNewItem;

import java.io.Serializable;
import java.util.ArrayList;

public class SysMsgListData implements Serializable {

    public ArrayList<SysNewItem> list;
    public boolean isOnlyLast;

}
