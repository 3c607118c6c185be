/*
 * Builds fixed rank list responses, each with code "200", names read from string resources and
 * exactly one item flagged with defaulton "1", always the first in the list. The methods fall into
 * two groups: zhubo/tuhao pairs that differ only in their name resources, and period lists built
 * from day, week, month and total items, with each method adding its own subset in a fixed order.
 * Each call builds new items.
 */
package com.landelia.doulan.flavors;

import android.content.res.Resources;

import com.landelia.doulan.R;
import com.landelia.doulan.pojo.rank.top.RankTopItem;
import com.landelia.doulan.pojo.rank.top.RankTopListResponse;

import java.util.ArrayList;

public class RankTopFactory {

    /**
     * Returns two entries, "zhubo" (flagged) then "tuhao", labelled with the plain rank_top_zhubo
     * and rank_top_tuhao names.
     */
    public static RankTopListResponse buildRankTopZhuboTuhao(Resources resources) {
        RankTopListResponse rankTopListResponse = new RankTopListResponse();
        // Code "200" is the same value that every factory in this package writes.
        rankTopListResponse.setCode("200");
        ArrayList<RankTopItem> mRankTopItems = new ArrayList<>();

        RankTopItem mRankTopItem4 = new RankTopItem();
        // defaulton is set before name; the order of these assignments has no effect because all
        // fields are set before the item is added.
        mRankTopItem4.defaulton = "1";
        mRankTopItem4.name = resources.getString(R.string.rank_top_zhubo);
        mRankTopItem4.type ="zhubo";

        RankTopItem mRankTopItem5 = new RankTopItem();
        mRankTopItem5.name = resources.getString(R.string.rank_top_tuhao);
        mRankTopItem5.type ="tuhao";

        mRankTopItems.add(mRankTopItem4);
        mRankTopItems.add(mRankTopItem5);
        rankTopListResponse.data = mRankTopItems;

        return rankTopListResponse;
    }

    /**
     * Same types, order and flag as buildRankTopZhuboTuhao; only the labels change, to the _jiazu
     * string resources, so the two lists differ only in their name text.
     */
    public static RankTopListResponse buildRankTopFamilyZhubo(Resources resources) {
        RankTopListResponse rankTopListResponse = new RankTopListResponse();
        rankTopListResponse.setCode("200");
        ArrayList<RankTopItem> mRankTopItems = new ArrayList<>();

        RankTopItem mRankTopItem4 = new RankTopItem();
        mRankTopItem4.defaulton = "1";
        mRankTopItem4.name = resources.getString(R.string.rank_top_zhubo_jiazu);
        mRankTopItem4.type ="zhubo";

        RankTopItem mRankTopItem5 = new RankTopItem();
        mRankTopItem5.name = resources.getString(R.string.rank_top_tuhao_jiazu);
        mRankTopItem5.type ="tuhao";

        mRankTopItems.add(mRankTopItem4);
        mRankTopItems.add(mRankTopItem5);
        rankTopListResponse.data = mRankTopItems;

        return rankTopListResponse;
    }

    /**
     * Returns all four periods in order: "day" (flagged), "week", "month", "tatal", the last one
     * named by rank_top_total.
     */
    public static RankTopListResponse buildRankTopPeriod(Resources resources) {
        RankTopListResponse rankTopListResponse = new RankTopListResponse();
        rankTopListResponse.setCode("200");
        ArrayList<RankTopItem> mRankTopItems = new ArrayList<>();

        RankTopItem mRankTopItem0 = new RankTopItem();
        mRankTopItem0.name = resources.getString(R.string.rank_top_day);
        // The flag is set on day only; week, month and total leave defaulton unset.
        mRankTopItem0.defaulton = "1";
        mRankTopItem0.type ="day";

        RankTopItem mRankTopItem1 = new RankTopItem();
        mRankTopItem1.name = resources.getString(R.string.rank_top_week);
        mRankTopItem1.type ="week";

        RankTopItem mRankTopItem2 = new RankTopItem();
        mRankTopItem2.name = resources.getString(R.string.rank_top_month);
        mRankTopItem2.type ="month";

        RankTopItem mRankTopItem3 = new RankTopItem();
        mRankTopItem3.name = resources.getString(R.string.rank_top_total);
        mRankTopItem3.type ="tatal";


        // Add order is list order, so day is at index 0 and total at index 3.
        mRankTopItems.add(mRankTopItem0);
        mRankTopItems.add(mRankTopItem1);
        mRankTopItems.add(mRankTopItem2);
        mRankTopItems.add(mRankTopItem3);
        rankTopListResponse.data = mRankTopItems;

        return rankTopListResponse;
    }

    /**
     * Returns two entries: "day0", named by room_rank_meili_title and flagged, then "tatal", named
     * by room_rank_contribute_title; the type keys here do not follow the names.
     */
    public static RankTopListResponse buildRoomRankTopMeili(Resources resources) {
        RankTopListResponse rankTopListResponse = new RankTopListResponse();
        rankTopListResponse.setCode("200");
        ArrayList<RankTopItem> mRankTopItems = new ArrayList<>();

        RankTopItem mRankTopItem0 = new RankTopItem();
        mRankTopItem0.name = resources.getString(R.string.room_rank_meili_title);
        mRankTopItem0.defaulton = "1";
        mRankTopItem0.type ="day0";

        RankTopItem room_co = new RankTopItem();
        room_co.name = resources.getString(R.string.room_rank_contribute_title);
        room_co.type ="tatal";

        // Index 0 holds the meili-titled item and index 1 the contribute-titled one.
        mRankTopItems.add(mRankTopItem0);
        mRankTopItems.add(room_co);
        rankTopListResponse.data = mRankTopItems;

        return rankTopListResponse;
    }

    /**
     * Returns three entries in this order: "day", "week", "tatal"; index 2 is the total entry, not
     * month.
     */
    public static RankTopListResponse buildRankTopPeriodNoMonth(Resources resources) {
        RankTopListResponse rankTopListResponse = new RankTopListResponse();
        rankTopListResponse.setCode("200");
        ArrayList<RankTopItem> mRankTopItems = new ArrayList<>();

        RankTopItem mRankTopItem0 = new RankTopItem();
        mRankTopItem0.name = resources.getString(R.string.rank_top_day);
        mRankTopItem0.defaulton = "1";
        mRankTopItem0.type ="day";

        RankTopItem mRankTopItem1 = new RankTopItem();
        mRankTopItem1.name = resources.getString(R.string.rank_top_week);
        mRankTopItem1.type ="week";

        RankTopItem mRankTopItem2 = new RankTopItem();
        mRankTopItem2.name = resources.getString(R.string.rank_top_month);
        mRankTopItem2.type ="month";

        RankTopItem mRankTopItem3 = new RankTopItem();
        mRankTopItem3.name = resources.getString(R.string.rank_top_total);
        mRankTopItem3.type ="tatal";


        mRankTopItems.add(mRankTopItem0);
        mRankTopItems.add(mRankTopItem1);
        // Adding item3 right after item1 gives day, week, total, three entries in all.
        mRankTopItems.add(mRankTopItem3);
        rankTopListResponse.data = mRankTopItems;

        return rankTopListResponse;
    }

    /**
     * Produces the same three entries as buildRankTopPeriodNoMonth: "day" (flagged), "week",
     * "tatal".
     */
    public static RankTopListResponse buildRankTopPeriodNoMonthTotal(Resources resources) {
        RankTopListResponse rankTopListResponse = new RankTopListResponse();
        rankTopListResponse.setCode("200");
        ArrayList<RankTopItem> mRankTopItems = new ArrayList<>();

        RankTopItem mRankTopItem0 = new RankTopItem();
        mRankTopItem0.name = resources.getString(R.string.rank_top_day);
        mRankTopItem0.defaulton = "1";
        mRankTopItem0.type ="day";

        RankTopItem mRankTopItem1 = new RankTopItem();
        mRankTopItem1.name = resources.getString(R.string.rank_top_week);
        mRankTopItem1.type ="week";

        RankTopItem mRankTopItem2 = new RankTopItem();
        mRankTopItem2.name = resources.getString(R.string.rank_top_month);
        mRankTopItem2.type ="month";

        RankTopItem mRankTopItem3 = new RankTopItem();
        mRankTopItem3.name = resources.getString(R.string.rank_top_total);
        mRankTopItem3.type ="tatal";


        mRankTopItems.add(mRankTopItem0);
        mRankTopItems.add(mRankTopItem1);
        mRankTopItems.add(mRankTopItem3);
        rankTopListResponse.data = mRankTopItems;

        return rankTopListResponse;
    }
}
