/*
 * Serializable wrapper holding one PKApplyInfo in a public field.
 */
package com.landelia.doulan.module.room.extra;

import com.landelia.live.entity.PKApplyInfo;

import java.io.Serializable;

//主播PK请求
public class PKFromZhuBoData implements Serializable {

    public PKApplyInfo info;
}
