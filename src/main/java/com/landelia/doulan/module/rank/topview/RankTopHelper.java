/*
 * Builds one of the ranking top tab lists from RankTopFactory, using the activity's resources, and
 * posts it as RankTopData. The lists cover the anchor and spender tabs, the clan anchor tabs and
 * the room charm tabs. queryTopList and load build the same anchor and spender list. The activity
 * is needed for its resources, so it must not be null.
 */
package com.landelia.doulan.module.rank.topview;

import android.app.Activity;
import android.app.Application;

import com.landelia.doulan.flavors.RankTopFactory;
import com.landelia.doulan.pojo.rank.top.RankTopItem;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Builds the top tab list locally, selects the tabs that are on by default and posts it as
 * RankTopData.
 */
public class RankTopHelper {

    private Activity activity;

    public RankTopHelper(Application application, Activity activity) {
        this.activity = activity;
    }

    public void queryTopList() {
        post(RankTopFactory.buildRankTopZhuboTuhao(activity.getResources()).data);
    }

    public void load() {
        post(RankTopFactory.buildRankTopZhuboTuhao(activity.getResources()).data);
    }

    public void queryClanTopList() {
        post(RankTopFactory.buildRankTopFamilyZhubo(activity.getResources()).data);
    }

    public void requestTopList() {
        post(RankTopFactory.buildRoomRankTopMeili(activity.getResources()).data);
    }

    /**
     * selected is overwritten from isDefaultOn on every post, so an earlier choice is not carried
     * into the new event.
     */
    private void post(ArrayList<RankTopItem> items) {
        for (RankTopItem item : items) {
            item.selected = item.isDefaultOn();
        }
        RankTopData data = new RankTopData();
        data.items = items;
        EventBus.getDefault().post(data);
    }
}
