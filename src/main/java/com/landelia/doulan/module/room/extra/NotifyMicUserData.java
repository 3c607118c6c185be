package com.landelia.doulan.module.room.extra;

import java.io.Serializable;

/**
 * 来自用户端，广播自己是否需要上麦
 */
public class NotifyMicUserData implements Serializable {

}
