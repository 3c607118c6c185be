/*
 * Detail of one play activity: timing and status, descriptions, the award pool and the cost rules.
 * Rules holds a list of Rule entries that pair a draw count with its int cost and a
 * default-selection flag. Each Award adds a Bitmap next to its text fields.
 */
package com.landelia.doulan.pojo.luckydraw;

import android.graphics.Bitmap;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

/**
 单个玩法活动详情
 */

public class PlayActivityDetailResponse extends ResponseResult
{

    public PlayActivityDetail data;

    public class PlayActivityDetail
    {
        /**
         * surplus_time is a long and status is an int, while the start and end times stay as text.
         */
        public long surplus_time;
        public int status;
        public String is_shelve;
        public String official_desc;
        public String activity_desc;
        public List<Award> award;
        public String type;
        public String id;
        public String title;
        public String start_time;
        public String end_time;
        public String issuer;
        public Rules rules;
    }

    public class Rules
    {
        public String type;
        public List<Rule> rule;
    }

    public class Rule
    {
        /**
         * times and money are ints here, unlike the text counts in the other draw responses.
         */
        public int times;
        public boolean selected;//（控制是否默认选中）
        public int money;//（抽奖消耗的资源数量）
    }

    public class Award
    {
        public String giftimage;
        public String giftprice;
        public String id;
        public String giftname;
        public String prob;
        /**
         * Unlike the other fields, this holds a decoded in-memory image rather than text.
         */
        public Bitmap bitmap; // 转盘图像
    }

}
