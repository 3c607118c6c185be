/*
 * Turntable winner list: each record gives the winner's nickname and id and a list of awards, and
 * each award is a gift name with a count kept as text.
 */
package com.landelia.doulan.pojo.luckydraw;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

public class LuckyDrawTurntableWinListResponse extends ResponseResult
{
    public Data data;

    public class Data
    {
        public List<TurntableWinRecord> list;
    }

    public class TurntableWinRecord
    {
        public String id;
        public String nickname;
        public List<Award> award;
    }

    public class Award
    {
        public String giftname;
        public String num;
    }
}
