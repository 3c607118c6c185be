/*
 * Serializable holder of a follow flag, false by default, and a room number.
 */
package com.landelia.doulan.newpro.module.tab_four.personal.pojo;

import java.io.Serializable;

public class FollowEvent implements Serializable
{
    public boolean isFollowEvent = false;
    public String  roomnumber;
}
