package com.landelia.doulan.module.room.extra;

import java.io.Serializable;

//pk开始
public class PkStartData implements Serializable {
}
