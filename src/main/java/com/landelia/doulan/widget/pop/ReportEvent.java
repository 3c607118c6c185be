/*
 * Serializable value object carrying a single boolean flag fixed at construction.
 */
package com.landelia.doulan.widget.pop;

import java.io.Serializable;

public class ReportEvent implements Serializable{

	public boolean isShow=false;
	
	public ReportEvent(boolean isShow){
		this.isShow=isShow;
	}
}
