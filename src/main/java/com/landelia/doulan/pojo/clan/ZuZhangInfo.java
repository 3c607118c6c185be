/*
 * Serializable user summary, all strings, used for both clanzz and clanfzz entries in JiaZuDetail.
 */
package com.landelia.doulan.pojo.clan;

import java.io.Serializable;

public class ZuZhangInfo implements Serializable {

	public String userid;
	public String avatar;
	public String nickname;
	public String usernumber;

}
