/*
 * Holds the queried user id and the status response that loadOtoInfo posts once a reply completes.
 */
package com.landelia.doulan.module.user;

import com.landelia.doulan.pojo.user.OtoInfoResponse;

import java.io.Serializable;

public class UserOtoInfoData implements Serializable {
	public String userid;	
	public OtoInfoResponse info;
}
