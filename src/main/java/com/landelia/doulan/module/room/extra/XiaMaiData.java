package com.landelia.doulan.module.room.extra;

import java.io.Serializable;

//下麦成功
public class XiaMaiData implements Serializable {
}
