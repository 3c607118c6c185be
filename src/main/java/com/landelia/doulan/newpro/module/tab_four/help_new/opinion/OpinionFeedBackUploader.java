/*
 * Posts a feedback form to the feedback_add endpoint and reports on it through the calling
 * activity and EventBus. upload passes the caller's params to the shared HttpManager. The listener
 * shows a percentage in the activity's progress view while bytes go out. On exception it hides
 * progress and shows a network error. On success it parses the reply as OpinionFeedBackResponse
 * and posts it on EventBus only when api_code is "200". A reply with any other code is dropped
 * without notice, and a parse failure is only logged.
 */
package com.landelia.doulan.newpro.module.tab_four.help_new.opinion;

import android.app.Application;

import com.landelia.commonbase.activity.base.BaseActivity;
import com.landelia.doulan.R;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.util.HttpManager;
import com.google.gson.Gson;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;

import org.greenrobot.eventbus.EventBus;

public class OpinionFeedBackUploader {

    Application application;

    public OpinionFeedBackUploader(Application application) {
        this.application = application;
    }

    public void upload(BaseActivity activity, HttpManager.ActionParams params) {
        // Read once up front, so each progress callback only concatenates the label with the
        // percentage.
        final String uploadString = activity.getResources().getString(R.string.up_image_ing);
        HttpManager manager = HttpManager.getInstance(application);
        manager.post(ApiUrls.apiHost + "v4/user/feedback_add", params, new HttpListener() {
            @Override
            public void onException(CallMessage callMessage, Throwable throwable) {
                super.onException(callMessage, throwable);
                activity.dismissProgressAll();
                activity.showNetException();
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String json) {
                super.onHttpSuccess(callMessage, json);
                try {
                    ResponseResult responseResult = new Gson().fromJson(json, OpinionFeedBackResponse.class);
                    // Only a "200" reply reaches subscribers, as the OpinionFeedBackResponse
                    // object itself. Any other code produces no event and no message.
                    if (responseResult.getApi_code().equals("200")) {
                        EventBus.getDefault().post(responseResult);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRequestProgress(long currentBytes, long contentLength, boolean done) {
                // Float division gives the percentage as text, e.g. 512 of 2048 bytes gives 0.25 *
                // 100, which is "25.0". A contentLength of 0 yields NaN or Infinity rather than an
                // exception.
                String pro = String.valueOf(((float) currentBytes / contentLength) * 100);
                // Trims to at most five characters, so "66.66667" shows as "66.66", while "25.0"
                // stays whole.
                String pro_two = (pro.length() > 5) ? pro.substring(0, 5) : pro;
                activity.showProgress(uploadString + " " + pro_two + "%");
            }
        });
    }


}
