/*
 * Describes one luxury gift's playback: resource references in several formats, a scale, a repeat
 * count, road points and positioned images. isReady reports whether any of the resources it checks
 * is set.
 */
package com.landelia.doulan.widget.view.roomlux;

import com.landelia.doulan.widget.view.roomlux.path.ImagePathFix;

import java.io.Serializable;
import java.util.ArrayList;

import lib.util.HttpClient;
import lib.util.ListUtil;

public class LuxGift implements Serializable {

	public float scale;

	public String flajson;

	public String mp3;

	public String plist;

	public String svga;

	public String giftimg;

	public String mp4;

	public ArrayList<String> roadpoints;

	public ArrayList<ImagePathFix> imgspath;

	public String giftid;

	public int repeat;

	// Ready as soon as any playable resource is present
	public boolean isReady()
	{
		// The checks run in the order plist, flajson, svga, imgspath, mp4, and the first non-empty
		// one returns true. mp3, giftimg and roadpoints are never consulted, so a gift with only
		// audio or only an image reports false.
		if(!HttpClient.isEmpty(plist))
		{
			return true;
		}
		if(!HttpClient.isEmpty(flajson))
		{
			return true;
		}
		if(!HttpClient.isEmpty(svga))
		{
			return true;
		}
		if(!ListUtil.isEmpty(imgspath))
		{
			return true;
		}
		if(!HttpClient.isEmpty(mp4))
		{
			return true;
		}
		return false;
	}
}
