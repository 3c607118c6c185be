package com.landelia.doulan.module.room.extra;

import java.io.Serializable;

//pk结束服务器通知
public class PkOverData implements Serializable {
}
