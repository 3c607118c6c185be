/*
 * Holds one int type; its single constructor requires that value, so no no-argument constructor
 * exists.
 */
package com.landelia.doulan.newpro.module.live.pojo;

import java.io.Serializable;

public class PushState implements Serializable{
    public int type;

    public PushState(int type) {
        this.type = type;
    }
}
