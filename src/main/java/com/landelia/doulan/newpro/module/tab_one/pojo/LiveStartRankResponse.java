/*
 * Response result whose Data holds show and user ranking lists, both built from
 * StartRankResponse.Data rows.
 */
package com.landelia.doulan.newpro.module.tab_one.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveStartRankResponse extends ResponseResult {
    public Data data;

    public class Data implements Serializable {
        public ArrayList<StartRankResponse.Data> show;
        public ArrayList<StartRankResponse.Data> user;
    }
}
