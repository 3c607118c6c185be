/*
 * One guard entry for a user: id, nickname, avatar, several level fields, gender, totalpoint,
 * totalcost and vailddate, all held as strings.
 */
package com.landelia.doulan.newpro.module.live.guard.pojo;

import java.io.Serializable;

public class LiveGuardItem implements Serializable {
    public String userid;
    public String nickname;
    public String avatar;
    public String shower_level;
    public String user_level;
    public String level;
    public String gender;
    public String totalpoint;
    public String totalcost;
    public String vailddate;
}
