/*
 * Daily ranking of draw winners: each LuckyDrawWinner carries avatar, nickname and a text
 * total_price, plus the gifts won, each with gift id, image and a count kept as text.
 */
package com.landelia.doulan.pojo.luckydraw;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

public class LuckyDrawWinDayRankListResponse extends ResponseResult
{
    public Data data;

    public class Data
    {
        public List<LuckyDrawWinner> list;
    }

    public class LuckyDrawWinner
    {
        public List<WinGift> gift_list;
        public String avatar;
        public String userid;
        public String nickname;
        public String total_price;
    }

    /**
     * Each gift repeats the winner's userid, which also appears on the enclosing LuckyDrawWinner.
     */
    public class WinGift
    {
        public String gift_id;
        public String userid;
        public String giftimage;
        public String num;
    }
}
