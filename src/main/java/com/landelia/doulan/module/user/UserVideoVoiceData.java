/*
 * Holds the queried user id and its video data, which is null when the request failed.
 */
package com.landelia.doulan.module.user;

import com.landelia.doulan.pojo.user.videovoice.VideoVoiceData;

import java.io.Serializable;

public class UserVideoVoiceData implements Serializable {
	public String userid;
	public VideoVoiceData data;
}
