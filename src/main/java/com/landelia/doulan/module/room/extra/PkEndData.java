package com.landelia.doulan.module.room.extra;

import java.io.Serializable;

//pk结束时间
public class PkEndData implements Serializable {
}
