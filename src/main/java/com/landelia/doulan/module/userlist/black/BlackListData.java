/*
 * Event payload posted through EventBus with freshly loaded blacklist rows; list is null when the
 * request failed at the transport level.
 */
package com.landelia.doulan.module.userlist.black;

import com.landelia.doulan.pojo.user.black.BlackUserItem;

import java.io.Serializable;
import java.util.ArrayList;

public class BlackListData implements Serializable {
    public ArrayList<BlackUserItem> list;
}
