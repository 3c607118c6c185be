/*
 * Empty serializable event that SendListFragment posts on EventBus after each records reply.
 */
package com.landelia.doulan.module.personalfunc.balance.record;

import java.io.Serializable;

@SuppressWarnings({"serial", "rawtypes", "unchecked"})
public class SendListData implements Serializable
{
	public SendListData()
	{
		
	}

}
