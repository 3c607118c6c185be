/*
 * Serializable wrapper carrying a single WanRefuseInfo object as its payload.
 */
package com.landelia.doulan.module.room.extra.wan.viewer;

import com.landelia.live.entity.WanRefuseInfo;

import java.io.Serializable;

public class WanRefuseStatus implements Serializable {

    // 玩法拒绝通知
    public WanRefuseInfo info;
}
