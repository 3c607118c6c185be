package com.landelia.doulan.module.room.extra;

import java.io.Serializable;

/**
 * 主播暂停直播bitmap
 */
public class AnchorPauseBitmapData implements Serializable {
}
