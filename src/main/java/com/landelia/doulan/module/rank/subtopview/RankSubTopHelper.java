/*
 * Turns locally built rank tab definitions into RankTopItem lists and hands them to subscribers
 * through EventBus. A caller sets the mode, then calls a load method; that method creates its
 * holder on first use and sends JSON from either the mode list or the tab list through
 * handleResponse. handleResponse parses the JSON back with Gson, sets each item's selected flag
 * from its default-on state and posts the list to every holder created so far. A code other than
 * "200", an empty list or any exception falls back once to the mode list, guarded by inFallback.
 */
package com.landelia.doulan.module.rank.subtopview;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.landelia.doulan.flavors.RankTopFactory;
import com.landelia.doulan.pojo.rank.top.RankTopItem;
import com.landelia.doulan.pojo.rank.top.RankTopListResponse;
import com.google.gson.Gson;

import java.util.ArrayList;

import lib.util.ListUtil;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 描述：统一通过EventBus发送榜单子标签数据
 * <p>
 *
 */
public class RankSubTopHelper {

    public static final String logTag = "RankSubTopListHelper";

    public static int MODE_ZERO = 0;

    public static int MODE_ONE = 1;

    public static int MODE_TWO = 2;

    public static int MODE_THREE = 3;

    public static int MODE_FOUR = 4;

    public static int MODE_FIVE = 5;

    /**
     * Picks which factory list is built. It stays MODE_ZERO (0) until setMode is called, so set it
     * before any load call.
     */
    private int mode;

    private Application application;

    /**
     * Supplies the Resources passed to RankTopFactory, so it must be non-null by the time a load
     * runs.
     */
    private Activity activity;

    /**
     * Each holder starts null and is created by its load method on first use. Once created it is
     * kept, and every later dispatch rewrites its items and posts it again, whichever load started
     * that dispatch.
     */
    private DaySubTopData daySubTopData;

    private ZhuBoSubTopData zhuBoSubTopData;

    private TuHaoSubTopData tuHaoSubTopData;

    private OnlineSubTopData onlineSubTopData;

    private RoomCoSubTopData roomCoSubTopData;

    private MeiLiSubTopData meiLiSubTopData;

    private UserContributionSubTopData userContributionSubTopData;

    private WeekSubTopData weekSubTopData;

    private MonthSubTopData monthSubTopData;

    private TotalSubTopData totalSubTopData;

    private NewSubTopData newSubTopData;

    /**
     * True only while loadFallback's retry is running, so a failure inside that retry logs instead
     * of recursing.
     */
    private boolean inFallback;

    public RankSubTopHelper(Application application, Activity activity) {
        this.application = application;
        this.activity = activity;
    }

    /**
     * MODE_ONE and MODE_FOUR use one builder, and MODE_TWO and MODE_THREE use another. Any other
     * mode yields null.
     */
    private String buildModeJson() {
        String json = null;

        Gson gson = new Gson();
        if (mode == MODE_ZERO) {
            json = gson.toJson(RankTopFactory.buildRankTopZhuboTuhao(activity.getResources()));
        } else if (mode == MODE_ONE) {
            json = gson.toJson(RankTopFactory.buildRankTopPeriodNoMonthTotal(activity.getResources()));
        } else if (mode == MODE_THREE) {
            json = gson.toJson(RankTopFactory.buildRankTopPeriodNoMonth(activity.getResources()));
        } else if (mode == MODE_FOUR) {
            json = gson.toJson(RankTopFactory.buildRankTopPeriodNoMonthTotal(activity.getResources()));
        } else if (mode == MODE_TWO) {
            json = gson.toJson(RankTopFactory.buildRankTopPeriodNoMonth(activity.getResources()));
        } else if (mode == MODE_FIVE) {
            json = gson.toJson(RankTopFactory.buildRoomRankTopMeili(activity.getResources()));
        }

        return json;
    }

    /**
     * Only MODE_ZERO and MODE_ONE have a tab list. For other modes null is returned;
     * handleResponse fails on it inside its try, and the mode list is used instead.
     */
    private String buildTabJson() {
        String json = null;

        Gson gson = new Gson();
        if (mode == MODE_ZERO) {
            json = gson.toJson(RankTopFactory.buildRankTopFamilyZhubo(activity.getResources()));
        } else if (mode == MODE_ONE) {
            json = gson.toJson(RankTopFactory.buildRankTopPeriod(activity.getResources()));
        }

        return json;
    }

    /**
     * Falls back to the mode list, not the tab list. If the mode list also fails, the fallback
     * is not tried again and nothing is dispatched.
     */
    private void loadFallback() {
        if (inFallback) {
            Log.w(logTag, "sub top list unavailable for mode " + mode);
            return;
        }
        inFallback = true;
        try {
            loadData();
        } finally {
            // Reset in finally, so the next separate load can fall back again even if the retry
            // threw.
            inFallback = false;
        }
    }

    private void handleResponse(String json) {
        try {
            Log.d(logTag, json);

            Gson gson = new Gson();
            // Round-trips the factory output through Gson so that it arrives as a
            // RankTopListResponse.
            RankTopListResponse data = gson.fromJson(json, RankTopListResponse.class);

            // Needs api_code to be exactly "200" and a non-empty data list. For example, code
            // "200" with zero items still takes the fallback.
            if (data.getApi_code().equals("200") && !ListUtil.isEmpty(data.data)) {
                // selected is assigned for every item, overwriting any earlier value, so after
                // dispatch exactly the default-on items are marked.
                for(RankTopItem item : data.data) {
                    if(item.isDefaultOn()){
                        item.selected = true;
                    } else {
                        item.selected = false;
                    }
                }
                dispatchItems(data.data);
            } else {
                loadFallback();
            }

        } catch (Exception e) {
            loadFallback();
        }
    }

    private void loadTabData() {
        String json = buildTabJson();
        handleResponse(json);
    }

    private void loadData() {
        String json = buildModeJson();
        handleResponse(json);
    }

    /**
     * Every non-null holder gets the same ArrayList instance, in a fixed order: day, week, month,
     * total, zhubo, tuhao, user contribution, online, meili, room co, new. A change to that list
     * or its items is therefore seen through all holders.
     */
    private void dispatchItems(ArrayList<RankTopItem> items) {

        if (this.daySubTopData != null) {
            daySubTopData.items = items;
            EventBus.getDefault().post(daySubTopData);
        }

        if (this.weekSubTopData != null) {
            weekSubTopData.items = items;
            EventBus.getDefault().post(weekSubTopData);
        }

        if (this.monthSubTopData != null) {
            monthSubTopData.items = items;
            EventBus.getDefault().post(monthSubTopData);
        }
        if (this.totalSubTopData != null) {
            totalSubTopData.items = items;
            EventBus.getDefault().post(totalSubTopData);
        }
        if (this.zhuBoSubTopData != null) {
            zhuBoSubTopData.items = items;
            EventBus.getDefault().post(zhuBoSubTopData);
        }

        if (this.tuHaoSubTopData != null) {
            tuHaoSubTopData.items = items;
            EventBus.getDefault().post(tuHaoSubTopData);
        }
        if (this.userContributionSubTopData != null) {
            userContributionSubTopData.items = items;
            EventBus.getDefault().post(userContributionSubTopData);
        }

        if(this.onlineSubTopData!=null){
            onlineSubTopData.items = items;
            EventBus.getDefault().post(onlineSubTopData);
        }

        if (this.meiLiSubTopData != null) {
            meiLiSubTopData.items = items;
            EventBus.getDefault().post(meiLiSubTopData);
        }

        if (this.roomCoSubTopData != null) {
            roomCoSubTopData.items = items;
            EventBus.getDefault().post(roomCoSubTopData);
        }
        if (this.newSubTopData != null) {
            newSubTopData.items = items;
            EventBus.getDefault().post(newSubTopData);
        }
    }

    /**
     * Example: with mode MODE_TWO, if loadWeek ran earlier, loadDay builds the no-month period
     * list and posts the same items to both the day holder and the week holder.
     */
    public void loadDay() {

        if ( this.daySubTopData == null) {
            this.daySubTopData = new DaySubTopData();
        }
        loadData();
    }

    /**
     * Shares tuHaoSubTopData with loadTuHao but reads the tab list, which exists only in MODE_ZERO
     * and MODE_ONE.
     */
    public void loadTuHaoTab() {
        if ( this.tuHaoSubTopData == null) {
            this.tuHaoSubTopData = new TuHaoSubTopData();
        }
        loadTabData();
    }

    /**
     * Uses the same holder as loadZhuBo but reads the tab list rather than the mode list.
     */
    public void loadZhuBoTab() {
        if ( this.zhuBoSubTopData == null) {
            this.zhuBoSubTopData = new ZhuBoSubTopData();
        }
        loadTabData();
    }

    public void loadMeiLi() {

        if ( this.meiLiSubTopData == null) {
            this.meiLiSubTopData = new MeiLiSubTopData();
        }
        loadData();
    }

    public void loadMonth() {

        if ( this.monthSubTopData == null) {
            this.monthSubTopData = new MonthSubTopData();
        }
        loadData();
    }

    public void loadNew() {

        if ( this.newSubTopData == null) {
            this.newSubTopData = new NewSubTopData();
        }
        loadData();
    }

    public void loadOnline() {

        if ( this.onlineSubTopData == null) {
            this.onlineSubTopData = new OnlineSubTopData();
        }
        loadData();
    }

    public void loadRoomCo() {

        if ( this.roomCoSubTopData == null) {
            this.roomCoSubTopData = new RoomCoSubTopData();
        }
        loadData();
    }

    public void loadTotal() {

        if ( this.totalSubTopData == null) {
            this.totalSubTopData = new TotalSubTopData();
        }
        loadData();
    }

    public void loadTuHao() {

        if ( this.tuHaoSubTopData == null) {
            this.tuHaoSubTopData = new TuHaoSubTopData();
        }
        loadData();
    }

    public void loadUserContribution() {

        if ( this.userContributionSubTopData == null) {
            this.userContributionSubTopData = new UserContributionSubTopData();
        }
        loadData();
    }

    public void loadWeek() {

        if ( this.weekSubTopData == null) {
            this.weekSubTopData = new WeekSubTopData();
        }
        loadData();
    }

    public void loadZhuBo() {
        if ( this.zhuBoSubTopData == null) {
            this.zhuBoSubTopData = new ZhuBoSubTopData();
        }
        loadData();
    }

    /**
     * Only stores the value and reloads nothing, so the new mode takes effect on the next load
     * call.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
