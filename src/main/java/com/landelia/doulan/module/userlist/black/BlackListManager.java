/*
 * Loads blacklist entries from the server, merges them into one typed row list and delivers
 * results by posting on the default EventBus. loadRoomBlackList and loadPage build query
 * parameters, fetchList sends the GET, parseResponse turns the JSON into BlackUserItem rows, and
 * deliverList posts them inside the reused listData object. The removal methods fill one shared
 * removeData object and post it once the server accepts the change. They report failures through
 * the BaseActivity they were last given.
 */
package com.landelia.doulan.module.userlist.black;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.landelia.commonbase.activity.base.BaseActivity;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.pojo.user.User;
import com.landelia.doulan.pojo.user.black.BlackListItem;
import com.landelia.doulan.pojo.user.black.BlackListResponse;
import com.landelia.doulan.pojo.user.black.BlackUserItem;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.util.HttpManager;
import com.google.gson.Gson;

import java.util.ArrayList;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;
import lib.util.ListUtil;

import org.greenrobot.eventbus.EventBus;

public class BlackListManager {
    public Application application;
    /**
     * Created by the first load call and reused for every later post, so subscribers receive the
     * same object each time with its list replaced.
     */
    private BlackListData listData;
    /**
     * Set by each remove call and read inside its callbacks to show errors; a later call replaces
     * it for any request still pending.
     */
    private BaseActivity activity;
    private BlackUserRemoveData removeData;

    public BlackListManager(Application application) {
        this.application = application;
    }

    /**
     * True only when the list is non-empty and its size is an exact multiple of num. For example,
     * 20 items with num 10 gives true and 25 gives false. num must be non-zero or the modulo
     * throws ArithmeticException.
     */
    public static boolean isDivisible(ArrayList<BlackUserItem> list, int num) {
        if (ListUtil.isEmpty(list)) {
            return false;
        }
        int size = list.size();
        if (size % num == 0) {
            return true;
        }
        return false;
    }


    /**
     * Counts whole pages by integer division: 25 items with num 10 gives 2, so a partial last page
     * is not counted. Null or empty lists give 0.
     */
    public static int pageCount(ArrayList<BlackUserItem> list, int num) {
        if (ListUtil.isEmpty(list)) {
            return 0;
        }
        int size = list.size();
        return size / num;
    }

    /**
     * A transport failure posts a null list, whereas a bad body or non-200 code posts an empty
     * list, so subscribers can tell the two apart.
     */
    private void fetchList(String apiUrl, HttpManager.ActionParams params) {

        HttpManager.getInstance(application).get2(apiUrl, params, new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage msg, String response) {
                ArrayList<BlackUserItem> list = parseResponse(msg, response);
                deliverList(list);
            }

            @Override
            public void onException(CallMessage callMessage, Throwable throwable) {
                deliverList(null);
            }
        });

    }


    public static void openUserDetail(Activity activity, User mUser) {
        Intent intent = new Intent();
        intent.putExtra("USERID", mUser.userid);
        ActivityRouter.getLauncher("UserDetailActivity1").start(activity, intent);
    }

    /**
     * Rows are appended in a fixed order: personal blacklist entries from data (type 3, user taken
     * from each item's target), then bans (type 0), then kicks (type 1). Any exception, such as a
     * null bean or api_code from malformed JSON, goes to the shared error handler, and the list as
     * it stands, normally empty, is returned.
     */
    private ArrayList<BlackUserItem> parseResponse(CallMessage msg, String response) {

        ArrayList<BlackUserItem> list = new ArrayList<>();

        try {
            Gson gson = new Gson();
            BlackListResponse bean = gson.fromJson(response, BlackListResponse.class);
            String api_code = bean.getApi_code();
            // Any other code skips all three sections and yields an empty list without reporting
            // an error.
            if (api_code.equals("200")) {
                ArrayList<BlackListItem> data = bean.data;
                ArrayList<User> bans = bean.bans;
                ArrayList<User> kicks = bean.kicks;

                if (!ListUtil.isEmpty(data)) {
                    for (BlackListItem item : data) {
                        BlackUserItem blackUserItem = new BlackUserItem();
                        blackUserItem.user = item.target;
                        blackUserItem.type = 3;
                        list.add(blackUserItem);
                    }
                }

                if (!ListUtil.isEmpty(bans)) {
                    for (User user : bans) {
                        BlackUserItem blackUserItem = new BlackUserItem();
                        blackUserItem.user = user;
                        blackUserItem.type = 0;
                        list.add(blackUserItem);
                    }
                }

                if (!ListUtil.isEmpty(kicks)) {
                    for (User user : kicks) {
                        BlackUserItem blackUserItem = new BlackUserItem();
                        blackUserItem.user = user;
                        blackUserItem.type = 1;
                        list.add(blackUserItem);
                    }
                }
            }

        } catch (Exception e) {
            HttpManager.getInstance(application).handleErrorResponse(msg, response);
        }

        return list;

    }


    /**
     * Drops the result when listData is null, which only happens if no load method ran first.
     */
    private void deliverList(ArrayList<BlackUserItem> list) {
        if (listData != null) {
            listData.list = list;
            EventBus.getDefault().post(listData);
        }
    }


    /**
     * Fetches the blacklist of one room; it shares its endpoint with loadPage and differs only in
     * sending room_number instead of paging values.
     */
    public void loadRoomBlackList(String roomNumber) {
        if (listData == null) {
            listData = new BlackListData();
        }
        HttpManager.ActionParams params = new HttpManager.ActionParams();
        params.add("room_number", roomNumber);
        String apiUrl = ApiUrls.apiHost + "v4/zhibo/live_black_list";
        fetchList(apiUrl, params);
    }

    /**
     * Sends page and currentNumber as the page and num parameters, both as strings, and no
     * room_number.
     */
    public void loadPage(int page, int currentNumber) {
        if (listData == null) {
            listData = new BlackListData();
        }
        HttpManager.ActionParams params = new HttpManager.ActionParams();
        params.add("page", String.valueOf(page));
        params.add("num", String.valueOf(currentNumber));

        String apiUrl = ApiUrls.apiHost + "v4/zhibo/live_black_list";
        fetchList(apiUrl, params);
    }

    /**
     * Makes no request: it only posts removeData with type 0, so subscribers hear of the unban
     * immediately.
     */
    public void postUnban(String userid) {
        if (removeData == null) {
            removeData = new BlackUserRemoveData();
        }
        removeData.type = 0;
        removeData.userid = userid;

        EventBus.getDefault().post(removeData);
    }

    /**
     * Tags removeData as type 3 before the request, then posts it only when the server answers
     * 200. Other codes show the server message, unparsable bodies show a JSON error and reach the
     * shared handler, and transport failures show a network error.
     */
    public void removeFromBlacklist(BaseActivity activity, String targetUserId) {
        this.activity = activity;
        if (removeData == null) {
            removeData = new BlackUserRemoveData();
        }
        removeData.type = 3;
        removeData.userid = targetUserId;

        // The target id is placed in the path, so the POST carries no parameters.
        String apiUrl = ApiUrls.apiHost + "v2/blacklist/delete/" + targetUserId + "?";
        HttpManager.getInstance(application).post(apiUrl, null, new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage msg, String response) {
                try {
                    Gson gson = new Gson();
                    ResponseResult bean = gson.fromJson(response, ResponseResult.class);
                    String api_code = bean.getApi_code();
                    if (api_code.equals("200")) {
                        EventBus.getDefault().post(removeData);
                    } else {
                        BlackListManager.this.activity.showApiError(bean.getApi_msg());
                    }

                } catch (Exception e) {
                    BlackListManager.this.activity.showJsonError();
                    HttpManager.getInstance(application).handleErrorResponse(msg, response);
                }
            }

            @Override
            public void onException(CallMessage callMessage, Throwable throwable) {
                BlackListManager.this.activity.showNetException();
            }
        });
    }

    /**
     * Same flow as removeFromBlacklist, but tags the event type 1 and sends room_number and
     * opt_userid as request parameters to the room endpoint.
     */
    public void removeFromRoomBlacklist(BaseActivity activity, String targetUserId, String roomNumber) {
        this.activity = activity;
        if (removeData == null) {
            removeData = new BlackUserRemoveData();
        }
        removeData.type = 1;
        removeData.userid = targetUserId;

        RequestParam params = new HttpManager.ActionParams();

        params.add("room_number", roomNumber);
        params.add("opt_userid", targetUserId);

        String apiUrl = ApiUrls.apiHost + "v4/zhibo/blacklist_delete";
        HttpManager.getInstance(application).post(apiUrl, params, new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage msg, String response) {
                try {
                    Gson gson = new Gson();
                    ResponseResult bean = gson.fromJson(response, ResponseResult.class);
                    String api_code = bean.getApi_code();
                    if (api_code.equals("200")) {
                        EventBus.getDefault().post(removeData);
                    } else {
                        BlackListManager.this.activity.showApiError(bean.getApi_msg());
                    }

                } catch (Exception e) {
                    BlackListManager.this.activity.showJsonError();
                    HttpManager.getInstance(application).handleErrorResponse(msg, response);
                }
            }

            @Override
            public void onException(CallMessage callMessage, Throwable throwable) {
                BlackListManager.this.activity.showNetException();
            }
        });
    }
}
