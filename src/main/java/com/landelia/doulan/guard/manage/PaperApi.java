/*
 * Edits, deletes and lists live-room paper entries through HttpClient posts to ApiUrls.apiHost.
 * Every reply is parsed into LivePaperResponse and any code other than "200" goes to
 * HttpClient.handleErrorResponse. Only loadPaperImages posts the parsed result on the EventBus, so
 * an edit or delete gives no success event, and a subscriber sees new data only after
 * loadPaperImages is called again.
 */
package com.landelia.doulan.guard.manage;

import android.app.Application;

import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.newpro.module.live.pojo.LivePaperResponse;
import com.landelia.doulan.util.HttpClient;
import com.google.gson.Gson;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;

import org.greenrobot.eventbus.EventBus;

public class PaperApi {

    /**
     * Used to look up HttpClient for every request and in every error report; it is the only
     * state, so instances hold nothing per request.
     */
    Application application;

    public PaperApi(Application application) {
        this.application = application;
    }

    /**
     * 编辑直播间Paper
     *
     * @param param
     */
    public void editPaper(RequestParam param) {
        // The caller builds the whole parameter set, and it is posted unchanged, so all field
        // names and values for the edit must come from the caller.
        HttpClient.getInstance(application).post(ApiUrls.apiHost + "v4/zhibo/paper_edit", param,
                new HttpListener() {
                    @Override
                    public void onException(CallMessage callMessage, Throwable throwable) {
                        super.onException(callMessage, throwable);
                        HttpClient.getInstance(application).handleErrorResponse(callMessage, throwable.getMessage());
                    }

                    @Override
                    public void onHttpSuccess(CallMessage callMessage, String response) {
                        super.onHttpSuccess(callMessage, response);

                        try {
                            LivePaperResponse result = new Gson().fromJson(response, LivePaperResponse.class);
                            // A "200" reply ends here with no event, so a screen that shows papers
                            // has to call loadPaperImages to see the edit.
                            if (!result.getCode().equals("200")) {
                                HttpClient.getInstance(application).handleErrorResponse(callMessage, response);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            HttpClient.getInstance(application).handleErrorResponse(callMessage, response);
                        }

                    }
                }
        );

    }

    /**
     * 删除直播间Paper
     *
     * @param type
     */
    public void deletePaper(String type) {
        // Uses a plain RequestParam instead of HttpClient.ActionParams, unlike every other
        // request in these classes, so anything ActionParams adds is not sent with this request.
        RequestParam param = new RequestParam();
        param.add("type", type);
        HttpClient.getInstance(application)
                .post(ApiUrls.apiHost + "v4/zhibo/paper_del", param
                        , new HttpListener() {
                            @Override
                            public void onException(CallMessage callMessage, Throwable throwable) {
                                super.onException(callMessage, throwable);
                                HttpClient.getInstance(application).handleErrorResponse(callMessage, throwable.getMessage());
                            }

                            @Override
                            public void onHttpSuccess(CallMessage callMessage, String response) {
                                super.onHttpSuccess(callMessage, response);

                                try {
                                    // As with editPaper, success is silent and only a non-200
                                    // code, an unparsable body or an empty body reaches
                                    // handleErrorResponse.
                                    LivePaperResponse result = new Gson().fromJson(response, LivePaperResponse.class);
                                    if (!result.getCode().equals("200")) {
                                        HttpClient.getInstance(application).handleErrorResponse(callMessage, response);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    HttpClient.getInstance(application).handleErrorResponse(callMessage, response);
                                }
                            }
                        }
                );
    }

    public void loadPaperImages() {
        // Sends null instead of a parameter object, so the request carries no fields of its own.
        HttpClient.getInstance(application)
                .post(ApiUrls.apiHost + "v4/zhibo/paper_image", null
                        , new HttpListener() {
                            @Override
                            public void onException(CallMessage callMessage, Throwable throwable) {
                                super.onException(callMessage, throwable);
                                HttpClient.getInstance(application).handleErrorResponse(callMessage, throwable.getMessage());
                            }

                            @Override
                            public void onHttpSuccess(CallMessage callMessage, String response) {
                                super.onHttpSuccess(callMessage, response);

                                try {
                                    LivePaperResponse result = new Gson().fromJson(response, LivePaperResponse.class);
                                    if (result.getCode().equals("200")) {
                                        // Only this method posts LivePaperResponse, so every
                                        // LivePaperResponse a subscriber receives comes from this
                                        // image list and never from an edit or delete.
                                        EventBus.getDefault().post(result);
                                    } else {
                                        HttpClient.getInstance(application).handleErrorResponse(callMessage, response);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    HttpClient.getInstance(application).handleErrorResponse(callMessage, response);
                                }
                            }
                        }
                );
    }

}
