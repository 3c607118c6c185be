/*
 * Response carrying a single RoomInfoPaper as its data field.
 */
package com.landelia.doulan.newpro.module.live.pojo;

import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.pojo.room.RoomInfoPaper;

public class SocketPaperResponse extends ResponseResult {

    public RoomInfoPaper data;
}
