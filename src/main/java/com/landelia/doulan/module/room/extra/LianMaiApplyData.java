package com.landelia.doulan.module.room.extra;

import java.io.Serializable;

//连麦申请
public class LianMaiApplyData implements Serializable {
}
