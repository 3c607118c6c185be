package com.landelia.doulan.module.room.extra;

import java.io.Serializable;

/**
 * 主播退出bitmap
 */
public class VideoCloseBitmapData implements Serializable {
}
