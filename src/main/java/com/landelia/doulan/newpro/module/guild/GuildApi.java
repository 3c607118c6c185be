/*
 * Wraps the guild endpoints under ApiUrls.apiHost for a hosted guild member: accepting or refusing
 * profit-rate changes, reading change and invitation details, refusing an invitation, quitting,
 * and loading the current guild. Each method builds form parameters and posts them through the
 * HttpManager singleton obtained from the stored Application. The listener parses the body with
 * Gson into a typed response. When its code is "200", the parsed object is posted to the default
 * EventBus. Other cases go to handleErrorResponse. Nothing is returned to the caller, so results
 * arrive only asynchronously through EventBus subscribers such as MyGuildTipsActivity.
 */
package com.landelia.doulan.newpro.module.guild;

import android.app.Application;

import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.newpro.module.guild.pojo.GuildInvitationDetailResponse;
import com.landelia.doulan.newpro.module.guild.pojo.GuildInvitationEvent;
import com.landelia.doulan.newpro.module.guild.pojo.GuildProfitRateResponse;
import com.landelia.doulan.newpro.module.guild.pojo.GuildRateEvent;
import com.landelia.doulan.newpro.module.guild.pojo.MyGuildResponse;
import com.landelia.doulan.newpro.module.guild.pojo.QuitGuildEvent;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.util.HttpManager;
import com.google.gson.Gson;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;

import org.greenrobot.eventbus.EventBus;

public class GuildApi {

    /**
     * Used only to look up the HttpManager instance on every request and callback.
     */
    Application application;

    public GuildApi(Application application) {
        this.application = application;
    }


    /**
     * 接受提成比例变更邀请
     */
    public void acceptProfitChange(String profit_id) {
        // ActionParams is created as the RequestParam body; profit_id is the only field this
        // method adds.
        RequestParam params = new HttpManager.ActionParams();
        params.add("profit_id", profit_id);
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/union_shower/accept_profit_change", params, new HttpListener() {
            @Override
            public void onException(CallMessage message, Throwable cause) {
                super.onException(message, cause);
                // Transport failures produce no EventBus post, so subscribers waiting for a
                // GuildRateEvent receive nothing on this path.
                HttpManager.getInstance(application).handleErrorResponse(message, cause.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage message, String result) {
                super.onHttpSuccess(message, result);
                try {
                    // If the body is not JSON, or carries no code, getCode() yields null or Gson
                    // throws. Either way control lands in the catch below, which reports the
                    // exception message instead of the body.
                    GuildRateEvent guildProfitRateResponse = new Gson().fromJson(result,GuildRateEvent.class);
                    if(guildProfitRateResponse.getCode().equals("200")){
                        // Accept and refuse both post the same GuildRateEvent type, so this flag
                        // is the only way a subscriber can tell them apart; refuseProfitChange
                        // sets it to true.
                        guildProfitRateResponse.Isrefuse = false;
                        HttpManager.getInstance(application).handleErrorResponse(message, result);
                        EventBus.getDefault().post(guildProfitRateResponse);
                    }else {
                        HttpManager.getInstance(application).handleErrorResponse(message, result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    HttpManager.getInstance(application).handleErrorResponse(message, e.getMessage());
                }
            }
        });
    }


    /**
     * 提成比例变更详情
     */
    public void getProfitChangeDetail(String profit_id) {

        RequestParam params = new HttpManager.ActionParams();
        params.add("profit_id",profit_id);
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/union_shower/profit_change_detail", params, new HttpListener() {
            @Override
            public void onException(CallMessage message, Throwable cause) {
                super.onException(message, cause);
                HttpManager.getInstance(application).handleErrorResponse(message, cause.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage message, String result) {
                super.onHttpSuccess(message, result);
                try {
                    // The variable is typed as ResponseResult, but the object is a
                    // GuildProfitRateResponse. EventBus dispatches on the runtime class, so
                    // subscribers for GuildProfitRateResponse receive it.
                    ResponseResult guildProfitRateResponse = new Gson().fromJson(result,GuildProfitRateResponse.class);
                    if(guildProfitRateResponse.getCode().equals("200")){
                        EventBus.getDefault().post(guildProfitRateResponse);
                    }else {
                        HttpManager.getInstance(application).handleErrorResponse(message, result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    HttpManager.getInstance(application).handleErrorResponse(message, e.getMessage());
                }
            }
        });
    }


    /**
     * 拒绝公会邀请
     */
    public void refuseInvite(String invite_id) {

        RequestParam params = new HttpManager.ActionParams();
        params.add("invite_id",invite_id);
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/union_shower/refuse_invite", params, new HttpListener() {
            @Override
            public void onException(CallMessage message, Throwable cause) {
                super.onException(message, cause);
                HttpManager.getInstance(application).handleErrorResponse(message, cause.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage message, String result) {
                super.onHttpSuccess(message, result);
                try {
                    GuildInvitationEvent guildInvitationResponse = new Gson().fromJson(result,GuildInvitationEvent.class);
                    if(guildInvitationResponse.getCode().equals("200")){
                        guildInvitationResponse.Isrefuse = true;
                        HttpManager.getInstance(application).handleErrorResponse(message, result);
                        EventBus.getDefault().post(guildInvitationResponse);
                    }else {
                        HttpManager.getInstance(application).handleErrorResponse(message, result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    HttpManager.getInstance(application).handleErrorResponse(message, e.getMessage());
                }
            }
        });
    }


    /**
     * 拒绝提成比例变更邀请
     */
    public void refuseProfitChange(String profit_id) {
        RequestParam params = new HttpManager.ActionParams();
        params.add("profit_id", profit_id);
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/union_shower/refuse_profit_change", params, new HttpListener() {
            @Override
            public void onException(CallMessage message, Throwable cause) {
                super.onException(message, cause);
                HttpManager.getInstance(application).handleErrorResponse(message, cause.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage message, String result) {
                super.onHttpSuccess(message, result);
                try {
                    GuildRateEvent guildProfitRateResponse = new Gson().fromJson(result,GuildRateEvent.class);
                    if(guildProfitRateResponse.getCode().equals("200")){
                        // Marks this result as a refusal, the counterpart of the false set in
                        // acceptProfitChange.
                        guildProfitRateResponse.Isrefuse = true;
                        EventBus.getDefault().post(guildProfitRateResponse);
                    }else {
                        HttpManager.getInstance(application).handleErrorResponse(message, result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    HttpManager.getInstance(application).handleErrorResponse(message, e.getMessage());
                }
            }
        });
    }




    /**
     * 加入公会邀请
     */
    public void unionInvite(String invite_id) {

        RequestParam params = new HttpManager.ActionParams();
        params.add("invite_id",invite_id);
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/union_shower/union_invite", params, new HttpListener() {
            @Override
            public void onException(CallMessage message, Throwable cause) {
                super.onException(message, cause);
                HttpManager.getInstance(application).handleErrorResponse(message, cause.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage message, String result) {
                super.onHttpSuccess(message, result);
                try {
                    // The posted result is a GuildInvitationDetailResponse carrying the details
                    // for invite_id; failures produce no event.
                    ResponseResult guildInvitationDetailResponse = new Gson().fromJson(result,GuildInvitationDetailResponse.class);
                    if(guildInvitationDetailResponse.getCode().equals("200")){
                        EventBus.getDefault().post(guildInvitationDetailResponse);
                    }else {
                        HttpManager.getInstance(application).handleErrorResponse(message, result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    HttpManager.getInstance(application).handleErrorResponse(message, e.getMessage());
                }
            }
        });
    }


    /**
     * 退出公会
     */
    public void quitUnion() {

        // No fields are added, so the request carries only whatever ActionParams includes by
        // itself.
        HttpManager.ActionParams params = new HttpManager.ActionParams();
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/union_shower/union_quit", params, new HttpListener() {
            @Override
            public void onException(CallMessage message, Throwable cause) {
                super.onException(message, cause);
                HttpManager.getInstance(application).handleErrorResponse(message, cause.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage message, String result) {
                super.onHttpSuccess(message, result);
                try {
                    // On success the QuitGuildEvent is posted; MyGuildTipsActivity subscribes to
                    // it and finishes itself.
                    ResponseResult quitGuildEvent = new Gson().fromJson(result,QuitGuildEvent.class);
                    if(quitGuildEvent.getCode().equals("200")){
                        HttpManager.getInstance(application).handleErrorResponse(message, result);
                        EventBus.getDefault().post(quitGuildEvent);
                    }else {
                        HttpManager.getInstance(application).handleErrorResponse(message, result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    HttpManager.getInstance(application).handleErrorResponse(message, e.getMessage());
                }
            }
        });
    }



    /**
     * 获取公会详情
     */
    public void getUnionShowDetail() {

        HttpManager.ActionParams params = new HttpManager.ActionParams();
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/union_shower/union_show_detail", params, new HttpListener() {
            @Override
            public void onException(CallMessage message, Throwable cause) {
                super.onException(message, cause);
                HttpManager.getInstance(application).handleErrorResponse(message, cause.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage message, String result) {
                super.onHttpSuccess(message, result);
                try {
                    ResponseResult myGuildResponse = new Gson().fromJson(result,MyGuildResponse.class);
                    if(myGuildResponse.getCode().equals("200")){
                        EventBus.getDefault().post(myGuildResponse);
                    }else {
                        HttpManager.getInstance(application).handleErrorResponse(message, result);
                        EventBus.getDefault().post(myGuildResponse);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure still posts an empty MyGuildResponse, so a waiting
                    // subscriber always receives an event here. It must tolerate null fields in
                    // that case.
                    EventBus.getDefault().post(new MyGuildResponse());
                    HttpManager.getInstance(application).handleErrorResponse(message, e.getMessage());
                }
            }
        });
    }
}
