/*
 * Serializable holder of public string fields for both sides of a request, with time and type kept
 * as strings.
 */
package com.landelia.live.entity;

import java.io.Serializable;

public class PKApplyInfo implements Serializable {
    public String faqiren_avatar;
    public String faqiren_online_num;
    public String faqiren_userinfo;
    public String from;
    public String from_nickname;
    public String pk_type;
    public String time;
    public String to;
    public String to_nickname;
}
