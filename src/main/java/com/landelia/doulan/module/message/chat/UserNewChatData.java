/*
 * Serializable wrapper holding a list of ChatTable rows for newly received chats.
 */
package com.landelia.doulan.module.message.chat;

import com.landelia.smack.db.table.ChatTable;

import java.io.Serializable;
import java.util.ArrayList;

public class UserNewChatData implements Serializable {
	public ArrayList<ChatTable> list;
}
