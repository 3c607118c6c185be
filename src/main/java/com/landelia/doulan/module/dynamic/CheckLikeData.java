/*
 * Records whether the dynamic with the given id is liked.
 */
package com.landelia.doulan.module.dynamic;

import java.io.Serializable;

public class CheckLikeData implements Serializable {
	public String dynamicid;// ["string"], //动态id
	public boolean islike;// ["boolean"] //是否点赞

}
