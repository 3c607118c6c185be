package com.landelia.doulan.module.room.extra;

import java.io.Serializable;

//点赞
public class DianZanData implements Serializable {
}
