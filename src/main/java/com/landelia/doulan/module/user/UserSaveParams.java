/*
 * Form values for saving a profile. saveUserProfile sends only the non-empty fields and renames
 * province, city, height, xingge and recommend to server keys.
 */
package com.landelia.doulan.module.user;

import java.io.Serializable;

public class UserSaveParams implements Serializable {
	public String birthday;
	public String gender;
	public String nickname;
	public String summary;
	public String emotion;
	public String job;
	public String province;
	public String city;
	public String height;
	public String xingge;
	public String recommend;
}
