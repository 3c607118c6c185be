/*
 * Carries one userid string and nothing else.
 */
package com.landelia.doulan.newpro.module.live.pojo;

import java.io.Serializable;

public class LiveRankEvent implements Serializable{
    public String userid;
}
