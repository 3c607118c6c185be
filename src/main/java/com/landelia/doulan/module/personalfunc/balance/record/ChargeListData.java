/*
 * Empty marker object posted on EventBus when a record request finishes.
 */
package com.landelia.doulan.module.personalfunc.balance.record;

import java.io.Serializable;

public class ChargeListData implements Serializable {

	public ChargeListData(){}

}
