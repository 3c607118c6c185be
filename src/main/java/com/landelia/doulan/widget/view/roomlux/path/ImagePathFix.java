/*
 * An image path placed at float x, y coordinates, with a gid string.
 */
package com.landelia.doulan.widget.view.roomlux.path;

import java.io.Serializable;

public class ImagePathFix implements Serializable {

	public float x;

	public float y;

	public String imgpath;

	public String gid;
}
