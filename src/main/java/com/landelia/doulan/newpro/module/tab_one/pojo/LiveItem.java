/*
 * Serializable row for one live room. LiveHotAdapter reads a pk_status of "1" as PK and an empty
 * endtime as live.
 */
package com.landelia.doulan.newpro.module.tab_one.pojo;

import java.io.Serializable;

public class LiveItem implements Serializable {
    public String showcover;
    public String pk_status;
    public  String location;
    public String showtitle;
    public String nickname;
    public String userid;
    public String endtime;
    public String roomnumber;
    public String usernumber;
    public String viewernum;
    public boolean isFollow = false;
    public boolean selItem;
}
