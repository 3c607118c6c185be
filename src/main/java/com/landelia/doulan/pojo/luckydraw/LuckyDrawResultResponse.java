/*
 * Draw result: data.list holds one LuckyDrawResult per gift won, with num as an int count.
 */
package com.landelia.doulan.pojo.luckydraw;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

public class LuckyDrawResultResponse extends ResponseResult
{
    public Data data;

    /**
     * Non-static inner classes: each instance holds a reference to an enclosing response object.
     */
    public class Data
    {
        public List<LuckyDrawResult> list;

    }

    public class LuckyDrawResult
    {
        public String id;
        public String giftimage;
        public String giftname;
        public String giftprice;
        public int num;
    }
}
