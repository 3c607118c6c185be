/*
 * Serializable wrapper that carries a single RoomMsgItem.
 */
package com.landelia.doulan.widget.view.roommsg;

import java.io.Serializable;

public class MsgListChangeData implements Serializable {

	public RoomMsgItem roomMsgItem;
}
