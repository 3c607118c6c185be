/*
 * A plain Serializable holder of a gift's id, name, icon and count, with the count kept as text.
 */
package com.landelia.doulan.module.message.chat;

import java.io.Serializable;

/**
 * A gift waiting for the server's answer before it is sent in the chat.
 */
public class GiftItem implements Serializable {
	public String giftId;
	public String giftName;
	public String giftIcon;
	public String count;
}
