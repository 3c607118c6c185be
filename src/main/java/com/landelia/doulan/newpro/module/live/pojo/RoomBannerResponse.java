/*
 * Response whose non-static inner Data holds a list of RoomAdv entries under list.
 */
package com.landelia.doulan.newpro.module.live.pojo;

import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.pojo.room.RoomAdv;

import java.io.Serializable;
import java.util.ArrayList;

public class RoomBannerResponse extends ResponseResult {

    public Data data;

    public class Data implements Serializable {
        public ArrayList<RoomAdv> list;
    }
}
