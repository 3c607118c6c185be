/*
 * The response for one day's organisation-earnings detail: each entry has a user's avatar,
 * nickname, time and points.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

/**
 * 机构收益日明细
 */
public class OrgDayDetailResponse extends ResponseResult {

    public DataDTO data;

    public static class DataDTO {
        public List<ListDTO> list;

        public static class ListDTO {
            public String avatar;
            public String nickname;
            public String time;
            public String point;
        }
    }
}
