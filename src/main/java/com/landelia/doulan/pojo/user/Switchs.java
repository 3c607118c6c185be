/*
 * Serializable holder of three on/off switches, each sent as "1" or "0" text.
 */
package com.landelia.doulan.pojo.user;

import java.io.Serializable;

public class Switchs implements Serializable {
    //主播开播推流通知1是开启，0是关闭
    public  String push_live_on;
    //系统推送开关，状态值：1是开启，0是关闭
    public  String push_on;
    //陌生人私信。状态值：1是开启，0是关闭
    public  String im_public_letter_on;
}
