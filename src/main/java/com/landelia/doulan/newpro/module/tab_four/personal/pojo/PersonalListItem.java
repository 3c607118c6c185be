/*
 * Serializable row of a user list in which every field is a String, so levels, points and totals
 * arrive as text.
 */
package com.landelia.doulan.newpro.module.tab_four.personal.pojo;

import java.io.Serializable;

public class PersonalListItem implements Serializable
{
    public String userid;
    public String usernumber;
    public String nickname;
    public String avatar;
    /**
     * Starts as "1"; any value assigned later replaces it.
     */
    public String isFollow = "1";
    public String user_level;
    public String shower_level;
    public String level;
    public String gxqm;
    public String user_mark;
    public String totalpoint;
    public String totalcost;
    public String money;
    public String usertype;
    public String isshowing;
    public String gender;//性别




}
