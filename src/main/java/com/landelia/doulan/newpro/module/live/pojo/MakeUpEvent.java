/*
 * Pairs a path string with an int type, which defaults to zero.
 */
package com.landelia.doulan.newpro.module.live.pojo;

import java.io.Serializable;

public class MakeUpEvent implements Serializable {

    public String path;
    public int type;
}
