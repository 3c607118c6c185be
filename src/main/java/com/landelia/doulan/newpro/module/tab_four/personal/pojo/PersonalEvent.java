/*
 * Serializable holder with a single finish flag that starts as true.
 */
package com.landelia.doulan.newpro.module.tab_four.personal.pojo;

import java.io.Serializable;

public class PersonalEvent implements Serializable
{
    public boolean finish = true;
}
