/*
 * One grid slot: either a photo with its file path, or, through the no-argument constructor, the
 * non-photo add placeholder.
 */
package com.landelia.doulan.module.dynamic.activity.publish;

import java.io.Serializable;

public class PhotoDataItem implements Serializable {

    public String path;

    public boolean isPhoto = false;

    public PhotoDataItem() {
        this.isPhoto = false;
    }

    public PhotoDataItem(String path) {
        this.isPhoto = true;
        this.path = path;
    }

}
