/*
 * Response with an int type and a Data holding three LiveGuardItem lists named list, shouhu and
 * shouhu_room; none is initialised here, so each stays null unless filled.
 */
package com.landelia.doulan.newpro.module.live.guard.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveGuardResponse extends ResponseResult {
    public int type;
    public Data data;

    public class Data implements Serializable {
        public ArrayList<LiveGuardItem> list;
        public ArrayList<LiveGuardItem> shouhu;
        public ArrayList<LiveGuardItem> shouhu_room;
    }

}
