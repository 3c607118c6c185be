/*
 * Four ranking queries that differ only in path, and in the extra roomnumber of the room tycoon
 * list. Each sends page and page_limit through EventRequest.post. All four results reach
 * subscribers as PersonalRankResponse, so the type alone does not tell them apart.
 */
package com.landelia.doulan.newpro.module.tab_four.rank.helper;

import android.app.Application;

import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.common.EventRequest;
import com.landelia.doulan.newpro.module.tab_four.rank.pojo.PersonalRankResponse;

/**
 * The personal star (received) and tycoon (sent) rankings, overall or of a room; each page is
 * posted as PersonalRankResponse.
 */
public class RankRequestHelper {

    private Application application;

    public RankRequestHelper(Application application) {
        this.application = application;
    }

    /**
     * page and count are sent unchanged as page and page_limit.
     */
    public void requestStarRank(String page, String count) {
        EventRequest.post(application, ApiUrls.receiveRankPath, EventRequest.params("page", page, "page_limit", count), PersonalRankResponse.class);
    }

    public void requestTycoonRank(String page, String count) {
        EventRequest.post(application, ApiUrls.sendRankPath, EventRequest.params("page", page, "page_limit", count), PersonalRankResponse.class);
    }

    public void requestRoomStarRank(String page, String count) {
        // Unlike requestRoomTycoonRank, this one sends no room number.
        EventRequest.post(application, ApiUrls.showerTotalRankPath, EventRequest.params("page", page, "page_limit", count), PersonalRankResponse.class);
    }

    public void requestRoomTycoonRank(String page, String count, String roomnumber) {
        EventRequest.post(application, ApiUrls.roomSendRankPath, EventRequest.params("page", page, "page_limit", count, "roomnumber", roomnumber), PersonalRankResponse.class);
    }
}
