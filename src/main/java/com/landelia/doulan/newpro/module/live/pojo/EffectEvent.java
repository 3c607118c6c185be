/*
 * Wraps one path string, given through the constructor; the field stays public and mutable
 * afterwards.
 */
package com.landelia.doulan.newpro.module.live.pojo;

import java.io.Serializable;

public class EffectEvent implements Serializable {

    public String path;

    public EffectEvent(String path) {
        this.path = path;
    }
}
