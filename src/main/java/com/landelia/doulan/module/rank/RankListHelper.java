/*
 * Builds one POST to the rankinglist endpoint for each public query method and turns the answer
 * into an EventBus event. Each public query only fixes the board type, the period, an optional
 * filter parameter and the data class, then calls query. query records the query as the latest one
 * for that data class, sends it, and on the answer posts a fresh instance of the data class whose
 * list field holds the items, or null. The lastQuery map is the state shared between new calls and
 * response callbacks, and it decides whether an answer is still wanted.
 */
package com.landelia.doulan.module.rank;

import android.app.Activity;
import android.app.Application;

import com.google.gson.Gson;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.rank.data.*;
import com.landelia.doulan.module.userlist.UserProfileNavigator;
import com.landelia.doulan.pojo.rank.list.RankItem;
import com.landelia.doulan.pojo.rank.list.RankListResponse;
import com.landelia.doulan.pojo.user.User;
import com.landelia.doulan.util.HttpManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;

/**
 * Loads the rankings: anchors (zhubo), spenders (tuhao), online time, room charm and room
 * contribution, gifts and games, for a day, week, month or in total, optionally limited to a clan
 * or a room. Each page is posted as the data object the ranking screen listens for, with a null
 * list when the request failed. The answer to a query is not posted once a later, different query
 * of the same kind was sent, so a screen that switched boards gets only the one it shows.
 */
public class RankListHelper {

    /**
     * Kept so the response callbacks can reach the HttpManager instance for error handling.
     */
    private Application application;
    /** The last query sent for each kind of result. */
    private final Map<Class<?>, String> lastQuery = new ConcurrentHashMap<>();

    public RankListHelper(Application application) {
        this.application = application;
    }

    /**
     * Does nothing for a null user; otherwise opens the profile by the user's userid.
     */
    public static void openUserProfile(Activity activity, User user) {
        if (user != null) {
            UserProfileNavigator.open(activity, user.userid);
        }
    }

    /**
     * Sends exactly the same request as queryContribution: the total contribution board filtered
     * by userid, posted as UserContributionData.
     */
    public void queryUserContribution(int pageNo, int pageNum, String userid) {
        query("contribution", "total", pageNo, pageNum, "userid", userid, UserContributionData.class);
    }

    public void queryContribution(int pageNo, int pageNum, String userid) {
        query("contribution", "total", pageNo, pageNum, "userid", userid, UserContributionData.class);
    }

    /**
     * The unfiltered day boards post DayRankData, and so do the clan variants below. A clan query
     * and a global day query therefore supersede each other, as do zhubo and tuhao day queries.
     */
    public void queryZhuBoRank(int pageNo, int pageNum) {
        query("zhubo", "day", pageNo, pageNum, null, null, DayRankData.class);
    }

    public void queryTuHaoRank(int pageNo, int pageNum) {
        query("tuhao", "day", pageNo, pageNum, null, null, DayRankData.class);
    }

    public void queryClanZhuBoRank(int pageNo, int pageNum, String clanId) {
        query("zhubo", "day", pageNo, pageNum, "clan_id", clanId, DayRankData.class);
    }

    public void queryClanTuHaoRank(int pageNo, int pageNum, String clanId) {
        query("tuhao", "day", pageNo, pageNum, "clan_id", clanId, DayRankData.class);
    }

    /**
     * Both the two-argument and the three-argument queryZhuBo and queryTuHao read the month
     * boards; the three-argument ones add the clan filter.
     */
    public void queryZhuBo(int pageNo, int pageNum) {
        query("zhubo", "month", pageNo, pageNum, null, null, MonthRankData.class);
    }

    public void queryTuHao(int pageNo, int pageNum) {
        query("tuhao", "month", pageNo, pageNum, null, null, MonthRankData.class);
    }

    public void queryZhuBo(int pageNo, int pageNum, String clanId) {
        query("zhubo", "month", pageNo, pageNum, "clan_id", clanId, MonthRankData.class);
    }

    public void queryTuHao(int pageNo, int pageNum, String clanId) {
        query("tuhao", "month", pageNo, pageNum, "clan_id", clanId, MonthRankData.class);
    }

    public void queryWeekBoardZhubo(int pageNo, int pageNum) {
        query("zhubo", "week", pageNo, pageNum, null, null, WeekRankData.class);
    }

    public void queryWeekBoardTuhao(int pageNo, int pageNum) {
        query("tuhao", "week", pageNo, pageNum, null, null, WeekRankData.class);
    }

    public void queryClanWeekBoardZhubo(int pageNo, int pageNum, String clanId) {
        query("zhubo", "week", pageNo, pageNum, "clan_id", clanId, WeekRankData.class);
    }

    public void queryClanWeekBoardTuhao(int pageNo, int pageNum, String clanId) {
        query("tuhao", "week", pageNo, pageNum, "clan_id", clanId, WeekRankData.class);
    }

    /**
     * These total boards post TotalRankData, while queryZhuBoRank, whose name differs only in
     * letter case, posts the day board.
     */
    public void queryZhuboRank(int pageNo, int pageNum) {
        query("zhubo", "total", pageNo, pageNum, null, null, TotalRankData.class);
    }

    public void queryTuhaoRank(int pageNo, int pageNum) {
        query("tuhao", "total", pageNo, pageNum, null, null, TotalRankData.class);
    }

    public void queryZhuboRankByClan(int pageNo, int pageNum, String clanId) {
        query("zhubo", "total", pageNo, pageNum, "clan_id", clanId, TotalRankData.class);
    }

    public void queryTuhaoRankByClan(int pageNo, int pageNum, String clanId) {
        query("tuhao", "total", pageNo, pageNum, "clan_id", clanId, TotalRankData.class);
    }

    /**
     * The ZhuBoRankData family covers every period of the anchor board with one class. A day query
     * sent after a week query therefore drops the week answer.
     */
    public void queryZhuboDayRank(int pageNo, int pageNum) {
        query("zhubo", "day", pageNo, pageNum, null, null, ZhuBoRankData.class);
    }

    public void queryZhuboWeekRank(int pageNo, int pageNum) {
        query("zhubo", "week", pageNo, pageNum, null, null, ZhuBoRankData.class);
    }

    public void queryZhuboMonthRank(int pageNo, int pageNum) {
        query("zhubo", "month", pageNo, pageNum, null, null, ZhuBoRankData.class);
    }

    public void queryZhuboTotalRank(int pageNo, int pageNum) {
        query("zhubo", "total", pageNo, pageNum, null, null, ZhuBoRankData.class);
    }

    public void queryClanZhuboDayRank(int pageNo, int pageNum, String clanId) {
        query("zhubo", "day", pageNo, pageNum, "clan_id", clanId, ZhuBoRankData.class);
    }

    public void queryClanZhuboWeekRank(int pageNo, int pageNum, String clanId) {
        query("zhubo", "week", pageNo, pageNum, "clan_id", clanId, ZhuBoRankData.class);
    }

    public void queryClanZhuboMonthRank(int pageNo, int pageNum, String clanId) {
        query("zhubo", "month", pageNo, pageNum, "clan_id", clanId, ZhuBoRankData.class);
    }

    public void queryClanZhuboTotalRank(int pageNo, int pageNum, String clanId) {
        query("zhubo", "total", pageNo, pageNum, "clan_id", clanId, ZhuBoRankData.class);
    }

    /**
     * Without a third argument, queryDayRank and its siblings read the tuhao board into
     * TuHaoRankData. The overloads taking a gameId further down read the game board into
     * GameRankData instead.
     */
    public void queryDayRank(int pageNo, int pageNum) {
        query("tuhao", "day", pageNo, pageNum, null, null, TuHaoRankData.class);
    }

    public void queryWeekRank(int pageNo, int pageNum) {
        query("tuhao", "week", pageNo, pageNum, null, null, TuHaoRankData.class);
    }

    public void queryMonthRank(int pageNo, int pageNum) {
        query("tuhao", "month", pageNo, pageNum, null, null, TuHaoRankData.class);
    }

    public void queryTotalRank(int pageNo, int pageNum) {
        query("tuhao", "total", pageNo, pageNum, null, null, TuHaoRankData.class);
    }

    public void queryDayRankByClan(int pageNo, int pageNum, String clanId) {
        query("tuhao", "day", pageNo, pageNum, "clan_id", clanId, TuHaoRankData.class);
    }

    public void queryWeekRankByClan(int pageNo, int pageNum, String clanId) {
        query("tuhao", "week", pageNo, pageNum, "clan_id", clanId, TuHaoRankData.class);
    }

    public void queryMonthRankByClan(int pageNo, int pageNum, String clanId) {
        query("tuhao", "month", pageNo, pageNum, "clan_id", clanId, TuHaoRankData.class);
    }

    public void queryTotalRankByClan(int pageNo, int pageNum, String clanId) {
        query("tuhao", "total", pageNo, pageNum, "clan_id", clanId, TuHaoRankData.class);
    }

    /**
     * Online boards send no filter parameter.
     */
    public void queryDayOnlineRank(int pageNo, int pageNum) {
        query("online", "day", pageNo, pageNum, null, null, OnlineRankData.class);
    }

    public void queryWeekOnlineRank(int pageNo, int pageNum) {
        query("online", "week", pageNo, pageNum, null, null, OnlineRankData.class);
    }

    public void queryMonthOnlineRank(int pageNo, int pageNum) {
        query("online", "month", pageNo, pageNum, null, null, OnlineRankData.class);
    }

    public void queryTotalOnlineRank(int pageNo, int pageNum) {
        query("online", "total", pageNo, pageNum, null, null, OnlineRankData.class);
    }

    /**
     * Room charm boards pass the given userid as the userid parameter.
     */
    public void queryRoomMeiliDayRank(int pageNo, int pageNum, String userid) {
        query("room_meili", "day", pageNo, pageNum, "userid", userid, MeiLiRankData.class);
    }

    public void queryRoomMeiliWeekRank(int pageNo, int pageNum, String userid) {
        query("room_meili", "week", pageNo, pageNum, "userid", userid, MeiLiRankData.class);
    }

    public void queryRoomMeiliMonthRank(int pageNo, int pageNum, String userid) {
        query("room_meili", "month", pageNo, pageNum, "userid", userid, MeiLiRankData.class);
    }

    public void queryRoomMeiliTotalRank(int pageNo, int pageNum, String userid) {
        query("room_meili", "total", pageNo, pageNum, "userid", userid, MeiLiRankData.class);
    }

    /**
     * room_co posts UserContributionData, the same class as the contribution queries above, so
     * these and queryUserContribution supersede one another.
     */
    public void queryRoomCoDayRank(int pageNo, int pageNum, String userid) {
        query("room_co", "day", pageNo, pageNum, "userid", userid, UserContributionData.class);
    }

    public void queryRoomCoWeekRank(int pageNo, int pageNum, String userid) {
        query("room_co", "week", pageNo, pageNum, "userid", userid, UserContributionData.class);
    }

    public void queryRoomCoMonthRank(int pageNo, int pageNum, String userid) {
        query("room_co", "month", pageNo, pageNum, "userid", userid, UserContributionData.class);
    }

    public void queryRoomCoTotalRank(int pageNo, int pageNum, String userid) {
        query("room_co", "total", pageNo, pageNum, "userid", userid, UserContributionData.class);
    }

    /**
     * Only a day period exists for room_new, and its answer shares ZhuBoRankData with the anchor
     * boards.
     */
    public void queryRoomNewDayRank(int pageNo, int pageNum, String userid) {
        query("room_new", "day", pageNo, pageNum, "userid", userid, ZhuBoRankData.class);
    }

    /**
     * Gift boards exist here for day and week only, filtered by gift_id.
     */
    public void queryGiftDayRank(int pageNo, int pageNum, String giftId) {
        query("gift", "day", pageNo, pageNum, "gift_id", giftId, GiftRankData.class);
    }

    public void queryGiftWeekRank(int pageNo, int pageNum, String giftId) {
        query("gift", "week", pageNo, pageNum, "gift_id", giftId, GiftRankData.class);
    }

    /**
     * The game_id overloads of the period queries; they share names with the tuhao ones and differ
     * only by the extra argument.
     */
    public void queryDayRank(int pageNo, int pageNum, String gameId) {
        query("game", "day", pageNo, pageNum, "game_id", gameId, GameRankData.class);
    }

    public void queryWeekRank(int pageNo, int pageNum, String gameId) {
        query("game", "week", pageNo, pageNum, "game_id", gameId, GameRankData.class);
    }

    public void queryMonthRank(int pageNo, int pageNum, String gameId) {
        query("game", "month", pageNo, pageNum, "game_id", gameId, GameRankData.class);
    }

    public void queryTotalRank(int pageNo, int pageNum, String gameId) {
        query("game", "total", pageNo, pageNum, "game_id", gameId, GameRankData.class);
    }

    /**
     * Sends page pageNo of size pageNum for the given type and period. The key and value filter is
     * added only when both are non-null, so a null clanId requests the unfiltered board but is
     * still posted as the caller's data class.
     */
    private void query(String type, String period, int pageNo, int pageNum, String key, String value,
                       final Class<?> dataClass) {
        HttpManager.ActionParams params = new HttpManager.ActionParams();
        params.add("type", type);
        params.add("period", period);
        params.add("page", String.valueOf(pageNo));
        params.add("num", String.valueOf(pageNum));
        if (key != null && value != null) {
            params.add(key, value);
        }
        // Identifies this query among pending answers; a missing filter appears as the text null,
        // e.g. zhubo,day,1,20,null. Two identical queries share the signature, so both of their
        // answers get posted.
        final String sent = type + "," + period + "," + pageNo + "," + pageNum + "," + value;
        // Recorded before sending, so any answer finds this query or a later one in the map. The
        // map is keyed by data class, not by board type, so every query posting the same class
        // replaces the previous one.
        lastQuery.put(dataClass, sent);
        HttpManager.getInstance(application).post(ApiUrls.webBaseUrl + "v2/rankinglist?", params, new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage callMessage, String json) {
                super.onHttpSuccess(callMessage, json);
                // Stays null unless the answer parses and its api_code is the string 200, so any
                // other code reaches the screen as a failure.
                ArrayList<RankItem> list = null;
                try {
                    RankListResponse response = new Gson().fromJson(json, RankListResponse.class);
                    if ("200".equals(response.getApi_code())) {
                        list = response.data;
                    }
                } catch (Exception e) {
                    // Malformed JSON ends here, and so does a null parse result, whose getApi_code
                    // call throws. The list stays null and is still posted below.
                    HttpManager.getInstance(application).handleErrorResponse(callMessage, json);
                }
                // Posted only when no different query for the same data class was sent since. An
                // answer for a board the screen has left is dropped.
                if (sent.equals(lastQuery.get(dataClass))) {
                    post(dataClass, list);
                }
            }

            @Override
            public void onException(CallMessage callMessage, Throwable t) {
                super.onException(callMessage, t);
                // Transport failures follow the same check and post a null list.
                if (sent.equals(lastQuery.get(dataClass))) {
                    post(dataClass, null);
                }
            }
        });
    }

    /**
     * Creates the event reflectively, so each data class needs an accessible no-argument
     * constructor and a public field named list that takes an ArrayList. If either is missing, the
     * exception is printed and nothing is posted, and the screen gets no answer.
     */
    private static void post(Class<?> dataClass, ArrayList<RankItem> list) {
        try {
            Object data = dataClass.newInstance();
            dataClass.getField("list").set(data, list);
            EventBus.getDefault().post(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
