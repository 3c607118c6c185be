package com.landelia.doulan.location;

import java.io.Serializable;

/**
 * 定位状态事件
 */

public class LocationStatus implements Serializable {
}
