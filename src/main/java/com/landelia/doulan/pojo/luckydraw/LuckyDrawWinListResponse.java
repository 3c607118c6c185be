/*
 * One page of the user's draw wins: total_page and total_count describe the whole result set,
 * while list holds the records for this page.
 */
package com.landelia.doulan.pojo.luckydraw;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

public class LuckyDrawWinListResponse extends ResponseResult
{
    public Data data;

    public class Data
    {
        public int total_page;
        public int total_count;
        public List<LuckyDrawWinRecord> list;
    }

    public class LuckyDrawWinRecord
    {
        /**
         * Time, count and gift fields are all text, so sorting by time or summing counts needs
         * parsing.
         */
        public String create_time;
        public String giftname;
        public String num;
        public String giftimage;
    }
}
