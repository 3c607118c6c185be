/*
 * Loads a room's online users and its guard list over HTTP, parses each reply with Gson into
 * RoomUserList, and posts the result through EventBus. The two load methods create their holder
 * objects on first use and store the room number, then requestList hands the parsed list to
 * onListLoaded, which fills the matching holder and posts it. A kind of list never requested is
 * never posted, because its holder is still null. fetchUserList is a blocking variant that returns
 * the list instead of posting it. isPageFull and countPages are static helpers for paging on list
 * size.
 */
package com.landelia.doulan.module.userlist.roomuser;

import android.app.Application;
import android.util.Log;

import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.pojo.user.roomuser.RoomUser;
import com.landelia.doulan.pojo.user.roomuser.RoomUserList;
import com.landelia.doulan.util.ExecuteResponse;
import com.landelia.doulan.util.HttpClient;
import com.google.gson.Gson;

import java.util.ArrayList;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.util.ListUtil;

import org.greenrobot.eventbus.EventBus;

public class RoomUserListLoader {
    public Application application;
    /**
     * Created on first use by loadOnlineList or loadGuardList and then reused, so every post
     * carries the same object with its fields overwritten.
     */
    private RoomOnlineListData onlineListData;
    private GuardListData guardListData;

    public RoomUserListLoader(Application context) {
        application = context;
    }


    /**
     * True when the size is a multiple of num: 20 with num 20 gives true, 25 gives false, and null
     * or empty gives false. num must not be zero because it is the divisor.
     */
    public static boolean isPageFull(ArrayList<RoomUser> list, int num) {
        if (ListUtil.isEmpty(list)) {
            return false;
        }
        return list.size() % num == 0;
    }

    /**
     * Size divided by num, plus one: 25 with num 20 gives 2, 40 gives 3, and null or empty gives
     * 1.
     */
    public static int countPages(ArrayList<RoomUser> list, int num) {
        if (ListUtil.isEmpty(list)) {
            return 1;
        }
        return (list.size() / num) + 1;
    }

    /**
     * guard selects which holder onListLoaded fills. A parse error and a network exception both
     * deliver null, and only the parse error also calls handleErrorResponse.
     */
    private void requestList(HttpClient.ActionParams requestParam, String url, final boolean guard) {
        HttpClient.getInstance(application).get2(url, requestParam, new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage call, String response) {
                try {
                    Gson gson = new Gson();
                    RoomUserList roomUserList = gson.fromJson(response, RoomUserList.class);
                    ArrayList<RoomUser> list = roomUserList.getData();
                    onListLoaded(list, guard);
                } catch (Exception e) {
                    onListLoaded(null, guard);
                    HttpClient.getInstance(application).handleErrorResponse(call, response);
                }
            }

            @Override
            public void onException(CallMessage call_message, Throwable e) {
                onListLoaded(null, guard);
            }

        });
    }


    private void onListLoaded(ArrayList<RoomUser> list, boolean guard) {
        if (guard && guardListData != null) {
            if (!ListUtil.isEmpty(list)) {
                // isGuard ends true only when the cached user's id equals an entry's userid. A
                // null or empty list gives false.
                String userid = UserCache.getInstance().getCache().userid;
                guardListData.isGuard = false;
                for (RoomUser id : list) {
                    if (userid.equals(id.userid)) {
                        guardListData.isGuard = true;
                        break;
                    }
                }
            } else {
                guardListData.isGuard = false;
            }
            // A null list from a failed load is stored and posted as it is, so subscribers must
            // handle a null list.
            guardListData.list = list;
            EventBus.getDefault().post(guardListData);
        }
        // Only one branch can run for a given guard value. Nothing is posted if that kind's holder
        // was never created.
        if (!guard && onlineListData != null) {
            onlineListData.list = list;
            EventBus.getDefault().post(onlineListData);
        }
    }

    public void loadOnlineList(int page, int pagesize, String number) {
        if (onlineListData == null) {
            onlineListData = new RoomOnlineListData();
        }
        // Stored before the request so the posted event names the room. A later call overwrites it
        // for any reply still pending.
        onlineListData.roomnumber = number;
        HttpClient.ActionParams requestParam = new HttpClient.ActionParams();
        requestParam.add("pagesize", String.valueOf(pagesize));
        // The page size is sent twice, once as pagesize and once as num.
        requestParam.add("num", String.valueOf(pagesize));
        requestParam.setAction("getuserlist");
        requestParam.add("page", String.valueOf(page));
        requestParam.add("roomnumber", number);
        requestList(requestParam, ApiUrls.webBaseUrl + "iumobile/apis/index.php?", false);
    }

    /**
     * Runs executeGet on the calling thread and returns the parsed list, or returns null after
     * handleErrorResponse on any exception. It posts no event and leaves onlineListData untouched.
     */
    public ArrayList<RoomUser> fetchUserList(int page, int pagesize, String number) {
        HttpClient.ActionParams requestParam = new HttpClient.ActionParams();
        requestParam.add("pagesize", String.valueOf(pagesize));
        requestParam.setAction("getuserlist");
        requestParam.add("page", String.valueOf(page));
        requestParam.add("roomnumber", number);
        ExecuteResponse executeResponse = HttpClient.getInstance(application).executeGet(ApiUrls.webBaseUrl + "iumobile/apis/index.php?", requestParam, null);
        String result = null;
        try {
            Log.e("---------???-----", executeResponse.string() + "");
            result = executeResponse.string();
            Gson gson = new Gson();
            RoomUserList roomUserList = gson.fromJson(result, RoomUserList.class);
            return roomUserList.getData();
        } catch (Exception e) {
            HttpClient.getInstance(application).handleErrorResponse(executeResponse.getCall(), result);
        }
        return null;
    }

    public void loadGuardList(String number) {
        if (guardListData == null) {
            guardListData = new GuardListData();
        }
        guardListData.roomnumber = number;
        HttpClient.ActionParams requestParam = new HttpClient.ActionParams();
        requestParam.add("roomnumber", number);
        // Guards come in one request of up to 1000 entries with no page parameter.
        requestParam.add("pagesize", "1000");
        requestList(requestParam, ApiUrls.webBaseUrl + "v2/guard/list?", true);
    }



    public void resetRoom(String number) {

    }
}
