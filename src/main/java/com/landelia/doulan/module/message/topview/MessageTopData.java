/*
 * Serializable holder that carries a list of top tab items and has no behaviour of its own.
 */
package com.landelia.doulan.module.message.topview;

import com.landelia.doulan.pojo.message.top.MessageTopItem;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageTopData implements Serializable {
	public ArrayList<MessageTopItem> items;

}
