/*
 * The response for one day's live-earnings detail: one entry per gift received, with the sender's
 * avatar and nickname, the gift name and count, the time and the points.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

/**
 * 直播收益日明细
 */
public class LiveDayDetailResponse extends ResponseResult {

    public DataDTO data;

    public static class DataDTO {
        public List<ListDTO> list;

        public static class ListDTO {
            public String avatar;
            public String nickname;
            public String giftname;
            public String giftnum;
            public String time;
            public String point;
        }
    }
}
