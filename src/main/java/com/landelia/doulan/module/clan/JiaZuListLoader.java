/*
 * Sends the clan requests through HttpManager and reports what happens in two ways. The list,
 * detail and join/exit results are posted on the EventBus as status objects. The detail and
 * join/exit requests also show messages through the BaseActivity passed in. Every request parses
 * the body with Gson and counts only an api_code of "200" as success. The list query posts a
 * status on every outcome, while detail posts one only on success and join/exit posts none on a
 * network failure.
 */
package com.landelia.doulan.module.clan;

import android.app.Application;

import com.google.gson.Gson;
import com.landelia.commonbase.activity.base.BaseActivity;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.clan.detail.JiaZuDetailStatus;
import com.landelia.doulan.module.clan.detail.JoinExitStatus;
import com.landelia.doulan.module.clan.list.JiaZuListStatus;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.pojo.clan.JiaZuDetailResponse;
import com.landelia.doulan.pojo.clan.JiaZuItem;
import com.landelia.doulan.pojo.clan.JiaZuListResponse;
import com.landelia.doulan.util.HttpManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.util.ListUtil;

/**
 * The clans: the list (JiaZuListStatus, null list on failure), one clan's detail
 * (JiaZuDetailStatus), and joining or leaving a clan (JoinExitStatus).
 */
public class JiaZuListLoader {

    private Application application;

    public JiaZuListLoader(Application application) {
        this.application = application;
    }

    /**
     * Next page to load, counted from the clans already held (whole pages only).
     */
    public static int getNextPage(ArrayList<JiaZuItem> list, int pageNum) {
        // Integer division: with 25 clans held and pageNum 10 the next page is 2, so the last
        // partial page is fetched again. An empty or null list gives 0. pageNum must not be 0 once
        // the list has items, or the division throws.
        return ListUtil.isEmpty(list) ? 0 : list.size() / pageNum;
    }

    public void queryList(int pageNo, int pageNum) {
        HttpManager.ActionParams params = new HttpManager.ActionParams();
        params.add("page", String.valueOf(pageNo));
        params.add("num", String.valueOf(pageNum));
        HttpManager.getInstance(application).post(ApiUrls.webBaseUrl + "v2/clan?", params, new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage callMessage, String json) {
                super.onHttpSuccess(callMessage, json);
                // Created before parsing, so a status is posted with a null list even when the
                // code is not "200" or parsing fails; listeners can use that to end their loading.
                JiaZuListStatus status = new JiaZuListStatus();
                try {
                    JiaZuListResponse response = new Gson().fromJson(json, JiaZuListResponse.class);
                    if ("200".equals(response.getApi_code())) {
                        status.list = response.data;
                    }
                } catch (Exception e) {
                    // Parse errors also go to HttpManager's error handling with the raw body; a
                    // non-"200" code does not.
                    HttpManager.getInstance(application).handleErrorResponse(callMessage, json);
                }
                EventBus.getDefault().post(status);
            }

            @Override
            public void onException(CallMessage callMessage, Throwable t) {
                super.onException(callMessage, t);
                // A network failure also posts an empty status, so every list query gets one
                // answer.
                EventBus.getDefault().post(new JiaZuListStatus());
            }
        });
    }

    public void queryDetail(final BaseActivity activity, final String clanId) {
        // The clan id goes into the path; no body parameters are sent.
        HttpManager.getInstance(application).post(ApiUrls.webBaseUrl + "v2/clan/" + clanId + "?", new HttpManager.ActionParams(), new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage callMessage, String json) {
                super.onHttpSuccess(callMessage, json);
                try {
                    JiaZuDetailResponse response = new Gson().fromJson(json, JiaZuDetailResponse.class);
                    if ("200".equals(response.getApi_code())) {
                        // The status carries the requested clanId, which lets listeners match the
                        // answer to the clan they show.
                        JiaZuDetailStatus status = new JiaZuDetailStatus();
                        status.clanid = clanId;
                        status.detail = response.data;
                        EventBus.getDefault().post(status);
                    } else {
                        // On a non-"200" code no event is posted; only the server message is
                        // shown.
                        activity.showApiError(response.getApi_msg());
                    }
                } catch (Exception e) {
                    activity.showJsonError();
                }
            }

            @Override
            public void onException(CallMessage callMessage, Throwable t) {
                super.onException(callMessage, t);
                activity.showNetException();
            }
        });
    }

    public void join(BaseActivity activity, String clanId) {
        // Join and exit differ only in the path segment; both go through joinExit.
        joinExit(activity, clanId, "v2/clan/join/");
    }

    public void exit(BaseActivity activity, String clanId) {
        joinExit(activity, clanId, "v2/clan/exit/");
    }

    private void joinExit(final BaseActivity activity, final String clanId, String path) {
        HttpManager.getInstance(application).post(ApiUrls.webBaseUrl + path + clanId + "?", new HttpManager.ActionParams(), new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage callMessage, String json) {
                super.onHttpSuccess(callMessage, json);
                // The status is posted after either branch below, so success stays false both on a
                // parse error and on a non-"200" code.
                JoinExitStatus status = new JoinExitStatus();
                status.clanid = clanId;
                try {
                    ResponseResult result = new Gson().fromJson(json, ResponseResult.class);
                    status.success = "200".equals(result.getApi_code());
                    if (status.success) {
                        activity.showApiSuccess(result.getApi_msg());
                    } else {
                        activity.showApiError(result.getApi_msg());
                    }
                } catch (Exception e) {
                    activity.showJsonError();
                }
                EventBus.getDefault().post(status);
            }

            @Override
            public void onException(CallMessage callMessage, Throwable t) {
                super.onException(callMessage, t);
                // On a network failure no JoinExitStatus is posted; only the activity's message is
                // shown.
                activity.showNetException();
            }
        });
    }
}
