/*
 * Serializable picture entry with a thumbnail and a large-image path, passed through intent
 * extras.
 */
package com.landelia.doulan.widget.activity.largepic;

import java.io.Serializable;

public class PicItem implements Serializable {
    public String thum;
    public String large;
}
