/*
 * Bundles the current ImagePathFix, a list of them, a gift image and a clear flag.
 */
package com.landelia.doulan.widget.view.roomlux.path;

import java.io.Serializable;
import java.util.ArrayList;

public class PathImageDrawData implements Serializable {

	public boolean clear;

	public ImagePathFix nowpath;

	public ArrayList<ImagePathFix> imgspath;

	public String giftimg;
}
