package com.landelia.doulan.module.room.extra;

import java.io.Serializable;

/**
 * 主播离开直播间bitmap
 */
public class AnchorLeaveBitmapData implements Serializable {
}
