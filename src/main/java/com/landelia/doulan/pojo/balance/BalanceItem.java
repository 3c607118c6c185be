/*
 * One balance option held as text, with a separate boolean selected flag.
 */
package com.landelia.doulan.pojo.balance;

import java.io.Serializable;

public class BalanceItem implements Serializable{

	public String balance;
	public String diamond;
	public String balanceget;
	public String balancedes;
	
	public boolean selected;

}
