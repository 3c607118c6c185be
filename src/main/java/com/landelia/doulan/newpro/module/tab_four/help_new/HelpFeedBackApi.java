/*
 * Wraps four help-center endpoints, each posted through the shared HttpManager under
 * ApiUrls.apiHost. Every call is fire-and-forget. The JSON reply is parsed with Gson into a
 * response class and posted on the default EventBus only when its api_code is "200". Screens
 * therefore get results by subscribing to that response type, not through a return value. Replies
 * with any other code are dropped without an event. Only the feedback-list call sends network
 * exceptions and parse failures to handleErrorResponse; the other three ignore network exceptions
 * and swallow or print parse failures.
 */
package com.landelia.doulan.newpro.module.tab_four.help_new;

import android.app.Application;

import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.message.fragment.feedback.FeedBackFragmentResponse;
import com.landelia.doulan.util.HttpManager;
import com.google.gson.Gson;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;

import org.greenrobot.eventbus.EventBus;

public class HelpFeedBackApi {
    /**
     * Application context passed to HttpManager.getInstance on every request and on every error
     * path.
     */
    Application application;

    public HelpFeedBackApi(Application application) {
        this.application = application;
    }

    /**
     * 意见反馈
     */
    public void getFeedbackList() {
        HttpManager.ActionParams params = new HttpManager.ActionParams();
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/user/feedback_list", params, new HttpListener() {
            @Override
            public void onException(CallMessage callMessage, Throwable e) {
                super.onException(callMessage, e);
                HttpManager.getInstance(application).handleErrorResponse(callMessage);
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String s) {
                super.onHttpSuccess(callMessage, s);
                try {
                    // Gson returns null for an empty body, so the getApi_code call below throws
                    // and lands in the catch, as malformed JSON does.
                    FeedBackFragmentResponse result = new Gson().fromJson(s, FeedBackFragmentResponse.class);
                    if (result.getApi_code().equals("200")) {
                        EventBus.getDefault().post(result);
                    }
                } catch (Exception e) {
                    HttpManager.getInstance(application).handleErrorResponse(callMessage);
                }
            }
        });
    }

    /**
     * 客服中心热门问题
     */
    public void getHotHelp() {
        // Sends null params; the reply carries both the hot question list and the category list,
        // read as HelpFeedBackHotResponse.
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/user/hot_help", null, new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage callMessage, String s) {
                super.onHttpSuccess(callMessage, s);
                try {
                    HelpFeedBackHotResponse result = new Gson().fromJson(s, HelpFeedBackHotResponse.class);
                    if (result.getApi_code().equals("200")) {
                        EventBus.getDefault().post(result);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 客服中心问题分类
     */
    public void getTagList() {
        // HelpFeedBackTagListActivity receives this result by subscribing to the
        // HelpFeedBackTagResponse posted here.
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/user/cate_list", null, new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage callMessage, String s) {
                super.onHttpSuccess(callMessage, s);
                try {
                    HelpFeedBackTagResponse result = new Gson().fromJson(s, HelpFeedBackTagResponse.class);
                    if (result.getApi_code().equals("200")) {
                        EventBus.getDefault().post(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 帮助中心列表
     */
    public void getHelpList(HttpManager.ActionParams params) {
        // The caller supplies the filter params, and subscribers must listen for
        // HelpFeedBackTypeResponse.
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/user/help_list", params, new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage callMessage, String s) {
                super.onHttpSuccess(callMessage, s);
                try {
                    HelpFeedBackTypeResponse result = new Gson().fromJson(s, HelpFeedBackTypeResponse.class);
                    if (result.getApi_code().equals("200")) {
                        EventBus.getDefault().post(result);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

}
