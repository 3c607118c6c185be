/*
 * Sends the live-room requests (co-host permission, ending a show, recommendations, tasks,
 * effects, filters, ranks, ads, banners, online users, PK settings and fan-club details) to
 * ApiUrls.apiHost through the shared HttpClient. No method returns a result. Each success handler
 * parses the body with Gson into a response class, checks its code for "200" and posts the object
 * on the default EventBus, so callers receive data by subscribing to that event class.
 * loadPkSettings instead writes the raw body to PkSettingConfigCache, and two setters ignore the
 * body. Failures go to HttpClient.handleErrorResponse, or nowhere where a handler is empty.
 */
package com.landelia.doulan.guard.manage;

import android.app.Application;

import com.landelia.doulan.bean.Event;
import com.landelia.doulan.bean.LiveDayTaskResponse;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.newpro.module.live.cache.PkSettingConfigCache;
import com.landelia.doulan.newpro.module.live.pojo.DayPointEvent;
import com.landelia.doulan.newpro.module.live.pojo.EffectResponse;
import com.landelia.doulan.newpro.module.live.pojo.FilterResponse;
import com.landelia.doulan.newpro.module.live.pojo.LivePKTimeFieldRankResponse;
import com.landelia.doulan.newpro.module.live.pojo.LiveRankResponse;
import com.landelia.doulan.newpro.module.live.pojo.OnlineUserResponse;
import com.landelia.doulan.newpro.module.live.pojo.PKSettingConfigResponse;
import com.landelia.doulan.newpro.module.live.pojo.RoomBannerResponse;
import com.landelia.doulan.newpro.module.live.pojo.RoomPaperAdvResponse;
import com.landelia.doulan.newpro.module.live.pojo.TaskDayResponse;
import com.landelia.doulan.newpro.module.live.pojo.TrueLoveResponse;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveMoreResponse;
import com.landelia.doulan.util.HttpClient;
import com.google.gson.Gson;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;
import lib.util.DeviceUtil;

import org.greenrobot.eventbus.EventBus;

public class LiveRoomApi {

    /**
     * Held for every HttpClient.getInstance call and for the version lookup; it is the only
     * state, so one instance can serve any number of rooms.
     */
    Application application;

    /**
     * Only stores the Application; nothing is sent until a load or set method is called, and each
     * call starts its own independent request.
     */
    public LiveRoomApi(Application application) {
        this.application = application;
    }

    /**
     * 设置连麦权限
     *
     * @param roomNumber   房间号
     * @param switchStatus 状态
     */
    public void setLianmaiAllowed(String roomNumber, String switchStatus) {
        RequestParam param = new HttpClient.ActionParams();
        param.add("room_number", roomNumber);
        param.add("status", switchStatus);
        // The reply body is never parsed, so a refused change produces no event; only a transport
        // failure reaches handleErrorResponse.
        HttpClient.getInstance(application)
                .post(ApiUrls.apiHost + "v4/zhibo/lianmai_allow", param
                        , new HttpListener() {
                            @Override
                            public void onException(CallMessage callMessage, Throwable throwable) {
                                super.onException(callMessage, throwable);
                                // The exception message stands in for the response body here, and
                                // Throwable.getMessage() can be null for exceptions created
                                // without a message.
                                HttpClient.getInstance(application).handleErrorResponse(callMessage, throwable.getMessage());
                            }

                            @Override
                            public void onHttpSuccess(CallMessage callMessage, String response) {
                                super.onHttpSuccess(callMessage, response);
                            }
                        }
                );
    }

    public void endLiveShow() {
        // No fields are added before posting, so the request carries only what ActionParams
        // supplies by itself.
        HttpClient.ActionParams param = new HttpClient.ActionParams();
        HttpClient.getInstance(application)
                .post(ApiUrls.apiHost + "v4/zhibo/end_show", param
                        , new HttpListener() {
                            @Override
                            public void onException(CallMessage callMessage, Throwable throwable) {
                                super.onException(callMessage, throwable);
                                // The close event is posted on failure as well as on success, so
                                // subscribers to "event_close_live" run whether or not the server
                                // confirmed the end of the show.
                                EventBus.getDefault().post(new Event("event_close_live"));
                            }

                            @Override
                            public void onHttpSuccess(CallMessage callMessage, String response) {
                                super.onHttpSuccess(callMessage, response);
                                EventBus.getDefault().post(new Event("event_close_live"));
                            }
                        }
                );
    }

    /**
     * 加载推荐列表
     */
    public void loadRecommendList() {
        HttpClient.ActionParams param = new HttpClient.ActionParams();
        HttpClient.getInstance(application)
                .post(ApiUrls.apiHost + "v4/zhibo/live_list_tuijian", param
                        , new HttpListener() {
                            // Empty and without a super call: a transport failure posts no event
                            // and reports no error, so a subscriber to the response type receives
                            // nothing for this request.
                            @Override
                            public void onException(CallMessage callMessage, Throwable throwable) {

                            }

                            @Override
                            public void onHttpSuccess(CallMessage callMessage, String response) {
                                try {
                                    // Gson returns null for an empty body, so result.getCode()
                                    // throws a NullPointerException that the catch below turns
                                    // into handleErrorResponse with the raw body; the same happens
                                    // when getCode() itself returns null.
                                    LiveDayTaskResponse result = new Gson().fromJson(response, LiveDayTaskResponse.class);
                                    if (result.getCode().equals("200")) {
                                        // Delivery is by class: every registered EventBus
                                        // subscriber that accepts LiveDayTaskResponse gets this
                                        // object, on whatever thread HttpClient calls this
                                        // listener from.
                                        EventBus.getDefault().post(result);
                                    } else {
                                        HttpClient.getInstance(application).handleErrorResponse(callMessage, response);
                                    }
                                } catch (Exception ex) {
                                    HttpClient.getInstance(application).handleErrorResponse(callMessage, response);
                                }
                            }
                        }
                );
    }

    /**
     * Same endpoint as loadRecommendList, but it adds shower_userid and page and parses into
     * LiveMoreResponse, so paged results reach a different set of subscribers than the first list
     * does.
     */
    public void loadMoreRecommend(String shower_userid, String page) {
        RequestParam param = new HttpClient.ActionParams();
        param.add("shower_userid", shower_userid);
        // The page is sent as text exactly as given, for example "2"; this class keeps no page
        // counter, so the caller must advance it.
        param.add("page", page);
        HttpClient.getInstance(application)
                .post(ApiUrls.apiHost + "v4/zhibo/live_list_tuijian", param
                        , new HttpListener() {
                            @Override
                            public void onException(CallMessage callMessage, Throwable throwable) {

                            }

                            @Override
                            public void onHttpSuccess(CallMessage callMessage, String response) {
                                try {
                                    LiveMoreResponse result = new Gson().fromJson(response, LiveMoreResponse.class);
                                    if (result.getCode().equals("200")) {
                                        EventBus.getDefault().post(result);
                                    } else {
                                        HttpClient.getInstance(application).handleErrorResponse(callMessage, response);
                                    }
                                } catch (Exception ex) {
                                    HttpClient.getInstance(application).handleErrorResponse(callMessage, response);
                                }
                            }
                        }
                );
    }

    /**
     * 加载直播任务
     *
     * @param roomNumber
     */
    public void loadZhiboTask(String roomNumber) {
        RequestParam param = new HttpClient.ActionParams();
        param.add("room_number", roomNumber);
        HttpClient.getInstance(application)
                .post(ApiUrls.apiHost + "v4/zhibo/zhibo_task", param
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
                                    // Posts TaskDayResponse only for code "200"; any other code,
                                    // an unparsable body or an empty body goes to
                                    // handleErrorResponse with the raw response.
                                    TaskDayResponse result = new Gson().fromJson(response, TaskDayResponse.class);
                                    if (result.getCode().equals("200")) {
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

    /**
     * 加载视频特效
     */
    public void loadVideoEffects() {
        RequestParam param = new HttpClient.ActionParams();
        // Asks for page 1 with a page_limit of 1000 and never asks for a later page, so the whole
        // effect list must fit in that single page.
        param.add("page", "1");
        param.add("page_limit", "1000");
        HttpClient.getInstance(application)
                .post(ApiUrls.apiHost + "v4/zhibo/video_effect_list", param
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
                                    EffectResponse result = new Gson().fromJson(response, EffectResponse.class);
                                    if (result.getCode().equals("200")) {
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

    /**
     * The type is not sent to the server; it is only parsed and copied onto the result after a
     * "200" reply.
     */
    public void loadVideoFilters(final String type) {
        RequestParam param = new HttpClient.ActionParams();
        param.add("page", "1");
        param.add("page_limit", "1000");
        param.add("drive", "2");
        HttpClient.getInstance(application)
                .post(ApiUrls.apiHost + "v4/zhibo/video_filter_list", param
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
                                    FilterResponse result = new Gson().fromJson(response, FilterResponse.class);
                                    if (result.getCode().equals("200")) {
                                        // Integer.parseInt runs inside the try, so a type such as
                                        // "3" becomes 3 on the result, while a non-numeric type
                                        // like "a" throws NumberFormatException and sends a
                                        // successful reply down the error path. The copied type
                                        // lets subscribers tell apart FilterResponse events from
                                        // calls made with different types.
                                        result.type = Integer.parseInt(type);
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

    /**
     * 加载房间主播数据
     *
     * @param roomNumber
     */
    public void loadZhuboInfo(String roomNumber) {
        // Parses into DayPointEvent and tests getApi_code() rather than getCode(), so the success
        // check depends on a different JSON field than most other methods here.
        RequestParam param = new HttpClient.ActionParams();
        param.add("room_number", roomNumber);
        HttpClient.getInstance(application).post(ApiUrls.apiHost + "v4/user/zhubo_info"
                , param, new HttpListener() {
            @Override
            public void onException(CallMessage callMessage, Throwable throwable) {
                super.onException(callMessage, throwable);
                HttpClient.getInstance(application).handleErrorResponse(callMessage, throwable.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String response) {
                super.onHttpSuccess(callMessage, response);
                try {
                    DayPointEvent result = new Gson().fromJson(response, DayPointEvent.class);
                    if (result.getApi_code().equals("200")) {
                        EventBus.getDefault().post(result);
                    } else {
                        HttpClient.getInstance(application).handleErrorResponse(callMessage, response);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    HttpClient.getInstance(application).handleErrorResponse(callMessage, response);
                }
            }
        });
    }


    /**
     * 直播间日周榜
     *
     * @param room_number
     * @param type
     */
    public void loadDayWeekRank(String room_number, String type) {
        RequestParam param = new HttpClient.ActionParams();
        param.add("room_number", room_number);
        param.add("type", type);
        // Type is passed through unchanged, and page_limit is fixed at 100 entries per request.
        param.add("page_limit", "100");
        HttpClient.getInstance(application).post(ApiUrls.apiHost + "v4/zhibo/zhibo_day_week"
                , param, new HttpListener() {
            @Override
            public void onException(CallMessage callMessage, Throwable throwable) {
                super.onException(callMessage, throwable);
                HttpClient.getInstance(application).handleErrorResponse(callMessage, throwable.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String response) {
                super.onHttpSuccess(callMessage, response);
                try {
                    LiveRankResponse result = new Gson().fromJson(response, LiveRankResponse.class);
                    if (result.getCode().equals("200")) {
                        EventBus.getDefault().post(result);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    HttpClient.getInstance(application).handleErrorResponse(callMessage, response);
                }
            }
        });
    }

    /**
     * 加载PK排行榜
     *
     * @param from_roomnumber
     * @param to_roomnumber
     */
    public void loadPkRank(String from_roomnumber, String to_roomnumber) {
        RequestParam param = new HttpClient.ActionParams();
        // These keys are "roomnumber" and "pk_roomnumber", not the "room_number" used by most
        // other requests here.
        param.add("roomnumber", from_roomnumber);
        param.add("pk_roomnumber", to_roomnumber);
        HttpClient.getInstance(application).post(ApiUrls.apiHost + "v4/zhibo_play/pk_rank"
                , param, new HttpListener() {
            @Override
            public void onException(CallMessage callMessage, Throwable throwable) {
                super.onException(callMessage, throwable);
                HttpClient.getInstance(application).handleErrorResponse(callMessage, throwable.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String response) {
                super.onHttpSuccess(callMessage, response);
                try {
                    LivePKTimeFieldRankResponse result = new Gson().fromJson(response, LivePKTimeFieldRankResponse.class);
                    //不做ApiCode的判断
                    EventBus.getDefault().post(result);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    HttpClient.getInstance(application).handleErrorResponse(callMessage, response);
                }
            }
        });
    }

    /*
    加载直播间广告接口
     */
    public void loadRoomPaper(String roomNumber) {
        RequestParam param = new HttpClient.ActionParams();
        param.add("room_number", roomNumber);
        param.add("from", "android");
        // Appending "" turns the version code from DeviceUtil into its decimal text, and "from" is
        // fixed to "android", so the server receives the platform and app version with the room
        // number.
        param.add("version", DeviceUtil.getVersionCode(application) + "");
        HttpClient.getInstance(application)
                .post(ApiUrls.apiHost + "v4/zhibo/room_paper", param
                        , new HttpListener() {
                            // Empty: a transport failure for the ad request is dropped with no
                            // event and no error handling.
                            @Override
                            public void onException(CallMessage callMessage, Throwable throwable) {

                            }

                            @Override
                            public void onHttpSuccess(CallMessage callMessage, String response) {
                                try {
                                    RoomPaperAdvResponse result = new Gson().fromJson(response, RoomPaperAdvResponse.class);
                                    if (result.getCode().equals("200")) {
                                        EventBus.getDefault().post(result);
                                    } else {
                                        HttpClient.getInstance(application).handleErrorResponse(callMessage, response);
                                    }
                                } catch (Exception ex) {
                                    HttpClient.getInstance(application).handleErrorResponse(callMessage, response);
                                }
                            }
                        }
                );
    }

    // 加载在线用户
    public void loadOnlineUsers(String room_number, String page_limit) {
        RequestParam param = new HttpClient.ActionParams();
        // This endpoint takes the room under "roomnumber", not "room_number".
        param.add("roomnumber", room_number);
        param.add("page_limit", "10000");
        HttpClient.getInstance(application)
                .post(ApiUrls.apiHost + "v4/user/online_user", param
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
                                    OnlineUserResponse result = new Gson().fromJson(response, OnlineUserResponse.class);
                                    if (result.getCode().equals("200")) {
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

    /*
    PK配置接口
     */
    public void loadPkSettings() {
        // Sends null instead of a parameter object, so this request adds no fields of its own.
        HttpClient.getInstance(application)
                .post(ApiUrls.apiHost + "v4/zhibo_play/pk_set_info", null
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
                                    PKSettingConfigResponse result = new Gson().fromJson(response, PKSettingConfigResponse.class);
                                    if (result.getApi_code().equals("200")) {
                                        // Stores the raw JSON string, not the parsed object, and
                                        // posts no event, so PK settings are read back through
                                        // PkSettingConfigCache. A non-200 reply or a parse failure
                                        // leaves the previously cached value in place.
                                        PkSettingConfigCache.saveSettingConifgCache(application, response);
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

    /*
    获取真爱团的详情
     */
    public void loadTrueLoveDetail(String room_number) {
        RequestParam param = new HttpClient.ActionParams();
        // The room number is sent under the key "id".
        param.add("id", room_number);
        HttpClient.getInstance(application)
                .post(ApiUrls.apiHost + "v4/zhibo/love_detail_new", param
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
                                    TrueLoveResponse result = new Gson().fromJson(response, TrueLoveResponse.class);
                                    if (result.getApi_code().equals("200")) {
                                        EventBus.getDefault().post(result);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                );
    }

    /*
   加载直播间Banner
    */
    public void loadRoomBanner(String roomNumber) {
        // Sends the same room, platform and version fields as loadRoomPaper, but to the banner
        // endpoint, and it delivers RoomBannerResponse. Transport failures are ignored here in the
        // same way.
        RequestParam param = new HttpClient.ActionParams();
        param.add("room_number", roomNumber);
        param.add("from", "android");
        param.add("version", DeviceUtil.getVersionCode(application) + "");
        HttpClient.getInstance(application)
                .post(ApiUrls.apiHost + "v4/zhibo/room_banner", param
                        , new HttpListener() {
                            @Override
                            public void onException(CallMessage callMessage, Throwable throwable) {

                            }

                            @Override
                            public void onHttpSuccess(CallMessage callMessage, String response) {
                                try {
                                    RoomBannerResponse result = new Gson().fromJson(response, RoomBannerResponse.class);
                                    if (result.getCode().equals("200")) {
                                        EventBus.getDefault().post(result);
                                    } else {
                                        HttpClient.getInstance(application).handleErrorResponse(callMessage, response);
                                    }
                                } catch (Exception ex) {
                                    HttpClient.getInstance(application).handleErrorResponse(callMessage, response);
                                }
                            }
                        }
                );
    }

    /**
     * 设置PK配置
     *
     * @param type
     * @param status
     */
    public void setPkSettings(String type, String status) {
        // Writes a PK setting but does not touch PkSettingConfigCache; the cached settings change
        // only after another loadPkSettings call.
        RequestParam param = new HttpClient.ActionParams();
        param.add("type", type);
        param.add("status", status);
        HttpClient.getInstance(application).post(ApiUrls.apiHost + "v4/zhibo_play/pk_set"
                , param, new HttpListener() {
            @Override
            public void onException(CallMessage callMessage, Throwable throwable) {
                super.onException(callMessage, throwable);
                HttpClient.getInstance(application).handleErrorResponse(callMessage, throwable.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String response) {
                // The reply is not parsed, so a rejected setting raises no event and no error.
                super.onHttpSuccess(callMessage, response);

            }
        });
    }


}
