/*
 * One user's live room fields, with room number, covers, title, banner, view count and end time,
 * every value stored as text.
 */
package com.landelia.doulan.pojo.contacts;

import java.io.Serializable;

public class LiveDynamicUserItem implements Serializable{
    public String userid;
    public String roomnumber;
    public String nickname;
    public String showcover;
    public String upload_cover;
    public String showtitle;
    public String live_banner;
    public String view_num;
    public String endtime;
}
