/*
 * Pairs a path string with a float val, both set by the constructor.
 */
package com.landelia.doulan.newpro.module.live.pojo;

import java.io.Serializable;

public class FilterEvent implements Serializable {

    public String path;
    public float val;

    public FilterEvent(String path, float val) {
        this.path = path;
        this.val = val;
    }
}
