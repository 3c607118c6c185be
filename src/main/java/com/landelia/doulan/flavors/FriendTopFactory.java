/*
 * Builds three fixed two-entry list responses, each with code "200" and display names read from
 * string resources. Every method creates new items on each call and flags exactly one item with
 * defaulton "1". List order comes from the add calls, not from the order the items are built,
 * which matters in buildFriendTopRecommendFav.
 */
package com.landelia.doulan.flavors;

import android.content.res.Resources;

import com.landelia.doulan.R;
import com.landelia.doulan.pojo.user.friend.FriendTopItem;
import com.landelia.doulan.pojo.user.friend.FriendTopListResponse;

import java.util.ArrayList;

public class FriendTopFactory {

    /**
     * Returns "fan" then "shouhu", with the flag on "fan", the first entry.
     */
    public static FriendTopListResponse buildFriendTopFanShouhu(Resources resources) {
        FriendTopListResponse friendTopListResponse = new FriendTopListResponse();
        friendTopListResponse.setCode("200");
        ArrayList<FriendTopItem> mRankTopItems = new ArrayList<>();

        FriendTopItem friendTopItem0 = new FriendTopItem();
        friendTopItem0.name = resources.getString(R.string.friend_top_fan);
        friendTopItem0.type ="fan";

        FriendTopItem friendTopItem1 = new FriendTopItem();
        friendTopItem1.name = resources.getString(R.string.friend_top_shouhu);
        friendTopItem1.type ="shouhu";


        friendTopItem0.defaulton ="1";
        mRankTopItems.add(friendTopItem0);
        mRankTopItems.add(friendTopItem1);
        friendTopListResponse.data = mRankTopItems;

        return friendTopListResponse;
    }
    /**
     * Returns "fav" then "tuijian", although "tuijian" is built first; the flag is on "fav", so
     * the flagged entry is again first in the list.
     */
    public static FriendTopListResponse buildFriendTopRecommendFav(Resources resources) {
        FriendTopListResponse friendTopListResponse = new FriendTopListResponse();
        friendTopListResponse.setCode("200");
        ArrayList<FriendTopItem> mRankTopItems = new ArrayList<>();

        FriendTopItem friendTopItem0 = new FriendTopItem();
        friendTopItem0.name = resources.getString(R.string.friend_top_tuijian);
        friendTopItem0.type ="tuijian";

        FriendTopItem friendTopItem1 = new FriendTopItem();
        friendTopItem1.name = resources.getString(R.string.friend_top_fav);
        friendTopItem1.type ="fav";


        friendTopItem1.defaulton ="1";
        // Adding fav before tuijian is what puts it at index 0.
        mRankTopItems.add(friendTopItem1);
        mRankTopItems.add(friendTopItem0);
        friendTopListResponse.data = mRankTopItems;

        return friendTopListResponse;
    }
    /**
     * Returns "fan" then "fav", with the flag set while "fan" is built; its first entry uses the
     * same name resource and type as in buildFriendTopFanShouhu.
     */
    public static FriendTopListResponse buildFriendTopFanFav(Resources resources) {
        FriendTopListResponse friendTopListResponse = new FriendTopListResponse();
        friendTopListResponse.setCode("200");
        ArrayList<FriendTopItem> mRankTopItems = new ArrayList<>();

        FriendTopItem friendTopItem0 = new FriendTopItem();
        friendTopItem0.name = resources.getString(R.string.friend_top_fan);
        friendTopItem0.type ="fan";
        friendTopItem0.defaulton ="1";

        FriendTopItem friendTopItem1 = new FriendTopItem();
        friendTopItem1.name = resources.getString(R.string.friend_top_fav);
        friendTopItem1.type ="fav";




        mRankTopItems.add(friendTopItem0);
        mRankTopItems.add(friendTopItem1);
        friendTopListResponse.data = mRankTopItems;

        return friendTopListResponse;
    }

}
