/*
 * Empty serializable type with only a no-argument constructor.
 */
package com.landelia.doulan.module.personalfunc.balance.record;

import java.io.Serializable;

public class ReceiveListData implements Serializable {

	public ReceiveListData() {}

}
