/*
 * Fetches the help question list from the server and delivers it as a QuestionListData event.
 * fetchQuestionList posts to the list endpoint with no parameters, parses the reply with Gson and
 * converts it through toQuestionItems. It posts the one reused event object from the success,
 * failure and exception paths alike. A failed request or unreadable reply sets list to null.
 */
package com.landelia.doulan.module.setting.help;

import android.app.Application;

import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.pojo.setting.help.QuestionCate;
import com.landelia.doulan.pojo.setting.help.QuestionData;
import com.landelia.doulan.pojo.setting.help.QuestionItem;
import com.landelia.doulan.pojo.setting.help.QuestionListResponse;
import com.landelia.doulan.util.HttpManager;
import com.google.gson.Gson;

import java.util.ArrayList;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;

import org.greenrobot.eventbus.EventBus;

public class QuestionListLoader {
    private Application application;
    private QuestionListData listData;

    public QuestionListLoader(Application application) {
        this.application = application;
    }

    /**
     * 将服务端和数据，转换成 Item 型的统一数据
     */
    private ArrayList<QuestionItem> toQuestionItems(QuestionListResponse response) {
        // Builds one item per data entry, copying id, title, type and url, and finds the category
        // name by matching type against cateid; the first match wins, and no match leaves typename
        // unset. Example: an entry of type 3 with a category whose cateid is 3 and name Account
        // gets typename Account. A null response or empty data gives an empty list, never null.
        ArrayList<QuestionItem> list = new ArrayList<>();
        if (response != null) {
            ArrayList<QuestionData> data = response.data;
            ArrayList<QuestionCate> cate = response.cate;
            if (data != null && data.size() != 0) {
                for (QuestionData questionData : data) {
                    QuestionItem item = new QuestionItem();
                    item.id = questionData.id;
                    item.title = questionData.title;
                    item.typeid = questionData.type;
                    item.url = questionData.url;

                    if (cate != null && cate.size() != 0) {
                        for (QuestionCate questionCate : cate) {
                            if (questionData.type.equals(questionCate.cateid)) {
                                item.typename = questionCate.name;
                                break;
                            }
                        }
                    }
                    list.add(item);
                }
            }
        }
        return list;
    }

    /**
     * 获取问题列表
     */
    public void fetchQuestionList() {
        // Created once and reused, so each call overwrites and reposts the same object.
        if (listData == null) {
            listData = new QuestionListData();
        }

        HttpManager.getInstance(application).post(ApiUrls.webBaseUrl + "v2/help/list?", null, new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage callMessage, String response) {
                try {
                    Gson gson = new Gson();
                    QuestionListResponse result = gson.fromJson(response, QuestionListResponse.class);
                    if (result.getApi_code().equals("200")) {
                        ArrayList<QuestionItem> list = toQuestionItems(result);
                        // A 200 reply with no items leaves list as it was, so the previous load's
                        // questions are posted again; on the first call it stays null.
                        if (list != null && list.size() != 0) {
                            listData.list = list;
                        }
                    } else {
                        listData.list = null;
                    }
                } catch (Exception e) {
                    // Parse failures clear the list and pass the raw body to handleErrorResponse
                    // before the post below.
                    listData.list = null;
                    HttpManager.getInstance(application).handleErrorResponse(callMessage, response);
                }
                EventBus.getDefault().post(listData);
            }

            @Override
            public void onException(CallMessage callMessage, Throwable throwable) {
                listData.list = null;
                EventBus.getDefault().post(listData);
            }
        });
    }

}
