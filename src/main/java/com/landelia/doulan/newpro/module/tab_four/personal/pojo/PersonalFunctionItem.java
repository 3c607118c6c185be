/*
 * Serializable entry whose int state starts at -1; every other field is a String left null.
 */
package com.landelia.doulan.newpro.module.tab_four.personal.pojo;

import java.io.Serializable;

public class PersonalFunctionItem implements Serializable
{
    public int    state  = -1;
    public String status;
    public String name;
    public String img;
    public String type;
    public String url;
}
