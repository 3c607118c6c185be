/*
 * Builds the home list response with code "200" from hard-coded names. The returned list holds
 * four items, and the order of the add calls, not their build order, decides their positions.
 */
package com.landelia.doulan.flavors;

import com.landelia.doulan.pojo.home.top.HomeTopItem;
import com.landelia.doulan.pojo.home.top.HomeTopListResponse;

import java.util.ArrayList;

public class HomeTopFactory {

    /**
     * Takes no resources, so each name is the literal string below rather than a localized value.
     */
    public static HomeTopListResponse buildHomeTop() {
        HomeTopListResponse homeTopListResponse = new HomeTopListResponse();
        homeTopListResponse.setCode("200");
        ArrayList<HomeTopItem> homeTopItems = new ArrayList<>();

        HomeTopItem homeTopItem0 = new HomeTopItem();
        homeTopItem0.name ="关注";
        homeTopItem0.type ="attention_user";

        HomeTopItem homeTopItem1 = new HomeTopItem();
        homeTopItem1.name ="推荐";
        homeTopItem1.type ="hot";

        HomeTopItem homeTopItem2 = new HomeTopItem();
        homeTopItem2.name ="视频";
        homeTopItem2.type ="near";

        HomeTopItem homeTopItem3 = new HomeTopItem();
        homeTopItem3.name ="视频";
        homeTopItem3.type ="dynamic_video";

        HomeTopItem homeTopItem4 = new HomeTopItem();
        homeTopItem4.name ="游戏";
        homeTopItem4.type ="gameshow";

        HomeTopItem homeTopItem5 = new HomeTopItem();
        homeTopItem5.name ="抓娃娃";
        homeTopItem5.url ="https://m.baidu.com";
        homeTopItem5.type ="webview";

        HomeTopItem homeTopItem6 = new HomeTopItem();
        homeTopItem6.name ="排行榜";
        homeTopItem6.type ="rank";

        HomeTopItem homeTopItem7 = new HomeTopItem();
        homeTopItem7.name ="动态";
        homeTopItem7.type ="dynamic_pic";

        HomeTopItem homeTopItem8 = new HomeTopItem();
        homeTopItem8.name ="关注";
        homeTopItem8.type ="attention_user_new";

        HomeTopItem homeTopItem9 = new HomeTopItem();
        homeTopItem9.name ="大厅";
        homeTopItem9.type ="live_new_fragment";


        // Only "hot" gets defaulton "1", and it is added first, so index 0 is the flagged entry.
        homeTopItem1.defaulton ="1";
        // Result order is "hot", "live_new_fragment", "near", "attention_user_new"; reordering
        // these calls changes the position of each entry in the list.
        homeTopItems.add(homeTopItem1);
        homeTopItems.add(homeTopItem9);
        homeTopItems.add(homeTopItem2);
        homeTopItems.add(homeTopItem8);
        homeTopListResponse.data = homeTopItems;

        return homeTopListResponse;
    }

}
