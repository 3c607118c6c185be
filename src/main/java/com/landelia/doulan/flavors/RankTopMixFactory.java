/*
 * Builds three fixed rank list responses with code "200" and names from string resources, flagging
 * one item per list with defaulton "1". The list each method returns is defined by its add calls
 * alone, and the add order is the list order.
 */
package com.landelia.doulan.flavors;

import android.content.res.Resources;

import com.landelia.doulan.R;
import com.landelia.doulan.pojo.rank.top.RankTopItem;
import com.landelia.doulan.pojo.rank.top.RankTopListResponse;

import java.util.ArrayList;

public class RankTopMixFactory {

    /**
     * Returns "day" (flagged), "week", "tatal": three entries, the same shape as
     * buildRankTopPeriodNoMonth in RankTopFactory.
     */
    public static RankTopListResponse buildRankTopMixAll(Resources resources) {
        RankTopListResponse rankTopListResponse = new RankTopListResponse();
        // Every call returns new objects; nothing is cached between calls.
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

        RankTopItem mRankTopItem4 = new RankTopItem();
        mRankTopItem4.name = resources.getString(R.string.rank_top_zhubo);
        mRankTopItem4.type ="zhubo";

        RankTopItem mRankTopItem5 = new RankTopItem();
        mRankTopItem5.name = resources.getString(R.string.rank_top_tuhao);
        mRankTopItem5.type ="tuhao";

        RankTopItem mRankTopItem6 = new RankTopItem();
        mRankTopItem6.name = resources.getString(R.string.rank_top_game);
        mRankTopItem6.type ="game";

        RankTopItem mRankTopItem7 = new RankTopItem();
        mRankTopItem7.name = resources.getString(R.string.rank_top_gift);
        mRankTopItem7.type ="gift";

        mRankTopItems.add(mRankTopItem0);
        mRankTopItems.add(mRankTopItem1);
        // Adding item3 after item1 gives the order day, week, total.
        mRankTopItems.add(mRankTopItem3);
        rankTopListResponse.data = mRankTopItems;

        return rankTopListResponse;
    }

    /**
     * Returns two entries, "zhubo" then "tuhao", labelled with the _jiazu string resources; this
     * matches RankTopFactory.buildRankTopFamilyZhubo in types, names and flag.
     */
    public static RankTopListResponse buildRankTopFamilyMix(Resources resources) {
        RankTopListResponse rankTopListResponse = new RankTopListResponse();
        rankTopListResponse.setCode("200");
        ArrayList<RankTopItem> mRankTopItems = new ArrayList<>();

        RankTopItem mRankTopItem0 = new RankTopItem();
        mRankTopItem0.name = resources.getString(R.string.rank_top_day);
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

        RankTopItem mRankTopItem4 = new RankTopItem();
        mRankTopItem4.name = resources.getString(R.string.rank_top_zhubo_jiazu);
        mRankTopItem4.type ="zhubo";

        RankTopItem mRankTopItem5 = new RankTopItem();
        mRankTopItem5.name = resources.getString(R.string.rank_top_tuhao_jiazu);
        mRankTopItem5.type ="tuhao";


        // The flag goes on the zhubo item, which is added first, so index 0 is the flagged entry.
        mRankTopItem4.defaulton ="1";

        // Add order puts zhubo at index 0 and tuhao at index 1.
        mRankTopItems.add(mRankTopItem4);
        mRankTopItems.add(mRankTopItem5);
        rankTopListResponse.data = mRankTopItems;

        return rankTopListResponse;
    }

    /**
     * Returns one flagged entry of type "room_co", named by room_rank_contribute_title;
     * RankTopFactory.buildRoomRankTopMeili gives the same titles the different type keys "day0"
     * and "tatal".
     */
    public static RankTopListResponse buildRoomContributeTop(Resources resources) {
        RankTopListResponse rankTopListResponse = new RankTopListResponse();
        rankTopListResponse.setCode("200");
        ArrayList<RankTopItem> mRankTopItems = new ArrayList<>();

        RankTopItem room_co = new RankTopItem();
        room_co.name = resources.getString(R.string.room_rank_contribute_title);
        room_co.type ="room_co";

        RankTopItem room_meili = new RankTopItem();
        room_meili.name = resources.getString(R.string.room_rank_meili_title);
        room_meili.type ="room_meili";
        // This line writes to room_co, not room_meili; its place after room_meili's setup has no
        // effect on the result.
        room_co.defaulton = "1";

        mRankTopItems.add(room_co);
        rankTopListResponse.data = mRankTopItems;

        return rankTopListResponse;
    }
}
