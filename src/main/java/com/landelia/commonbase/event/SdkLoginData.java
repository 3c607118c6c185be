/*
 * Serializable holder for one third-party sign-in result. It has two groups of int constants, 0 to
 * 3 and 0 to 4, whose values overlap, so a stored int alone does not show which group it came
 * from.
 */
package com.landelia.commonbase.event;

import java.io.Serializable;

public class SdkLoginData implements Serializable {

    public static final int START=0;
    public static final int ERROR=1;
    public static final int SUCCESS=2;
    public static final int CANCEL=3;

    public static final int QQ=0;
    public static final int WX=1;
    public static final int SINA=2;
    public static final int GOOGLE=3;
    public static final int FACEBOOK=4;

    public String access_token;//凭证
    public String openid;//用户唯一id
    public String unionid;
    public String gender;
    public String profile_image_url;//头像
    public String screen_name;//昵称
    /**
     * Plain int with no range check, so any value is accepted.
     */
    public int sdk_status;
    public int sdk_platform;
}
