package com.landelia.doulan.module.room.extra.wan.anchor;

import com.landelia.live.entity.WanApplyInfo;

import java.io.Serializable;

/**
 * 申请玩法消息实体
 */
public class WanApplyStatus implements Serializable {

    // 玩法申请通知
    public WanApplyInfo info;

}
