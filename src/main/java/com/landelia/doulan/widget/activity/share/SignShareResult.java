/*
 * EventBus event posted after a successful share in mode 6; its constructor sets result to true.
 */
package com.landelia.doulan.widget.activity.share;

import java.io.Serializable;

public class SignShareResult implements Serializable {
	public boolean result;
	
	public SignShareResult(){
		result=true;
	}
}
