/*
 * Serializable wrapper holding a list of ChatTable rows for chat history.
 */
package com.landelia.doulan.module.message.chat;

import com.landelia.smack.db.table.ChatTable;

import java.io.Serializable;
import java.util.ArrayList;

public class UserChatData implements Serializable {
	public ArrayList<ChatTable> list;
}
