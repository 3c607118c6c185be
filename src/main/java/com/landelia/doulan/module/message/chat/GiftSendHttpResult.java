/*
 * Outcome of a gift send, consumed by ChatActivity from EventBus.
 */
package com.landelia.doulan.module.message.chat;

import java.io.Serializable;

public class GiftSendHttpResult implements Serializable
{
	public boolean success;
}
