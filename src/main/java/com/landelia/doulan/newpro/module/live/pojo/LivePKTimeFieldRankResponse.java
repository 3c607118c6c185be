/*
 * Response with two ranking lists, rank and other_rank, both made of TimeFieldRank entries giving
 * user identity, levels and money as text.
 */
package com.landelia.doulan.newpro.module.live.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class LivePKTimeFieldRankResponse extends ResponseResult {

    public Data data;

    public class Data implements Serializable {

        public ArrayList<TimeFieldRank> rank;
        public ArrayList<TimeFieldRank> other_rank;

        /**
         * Nested two levels deep as non-static inner classes, so creating an entry needs a Data
         * instance, which itself needs an enclosing response.
         */
        public class TimeFieldRank implements Serializable {
            public String userid;
            public String nickname;
            public String avatar;
            public String usernumber;
            public String user_level;
            public String shower_level;
            public String money;
        }

    }
}
