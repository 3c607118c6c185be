/*
 * Serializable holder for a single amount value kept as a string.
 */
package com.landelia.doulan.widget.view.roomgift;

import java.io.Serializable;

public class WanNengHuiPointData implements Serializable
{
	public String amount;
}
