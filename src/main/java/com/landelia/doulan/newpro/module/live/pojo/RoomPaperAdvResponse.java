/*
 * Response whose Data combines an ImgList, with three RoomAdv lists named first, second and third,
 * and a RoomInfoPaper. Both Data and ImgList are non-static inner classes, so an ImgList needs a
 * Data instance to exist.
 */
package com.landelia.doulan.newpro.module.live.pojo;

import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.pojo.room.RoomAdv;
import com.landelia.doulan.pojo.room.RoomInfoPaper;

import java.io.Serializable;
import java.util.ArrayList;

public class RoomPaperAdvResponse extends ResponseResult {

    public Data data;

    public class Data implements Serializable{
        public ImgList img_list;
        public RoomInfoPaper paper;

        public class ImgList implements Serializable{
            public ArrayList<RoomAdv> first;
            public ArrayList<RoomAdv> second;
            public ArrayList<RoomAdv> third;
        }
    }
}
