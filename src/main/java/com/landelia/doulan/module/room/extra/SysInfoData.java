/*
 * Serializable holder of one string field, tip, null until set.
 */
package com.landelia.doulan.module.room.extra;

import java.io.Serializable;

//系统消息
public class SysInfoData implements Serializable {

    public String tip;
}
