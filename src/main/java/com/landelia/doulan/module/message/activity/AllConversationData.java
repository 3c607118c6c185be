/*
 * Serializable query result with conversations grouped three ways; NoFriendMessageActivity
 * receives it from the event bus and reads only nofriendlist.
 */
package com.landelia.doulan.module.message.activity;

import com.landelia.smack.db.table.Conversation;

import java.io.Serializable;
import java.util.ArrayList;

public class AllConversationData implements Serializable {
    public ArrayList<Conversation> list;
    public ArrayList<Conversation> friendlist;
    public ArrayList<Conversation> nofriendlist;
    public int nofriendunread;
}
