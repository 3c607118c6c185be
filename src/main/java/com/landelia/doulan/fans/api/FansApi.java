/*
 * Fetches three live-streaming lists from the server: a user's fans, a streamer ranking and a
 * daily room ranking. Each method builds form parameters, posts them asynchronously through the
 * shared HttpClient and returns at once; the HttpListener callback parses the body with Gson into
 * a typed response. A "200" response is posted on the default EventBus, so only subscribers for
 * that response class receive it; other codes and transport exceptions go to
 * HttpClient.handleErrorResponse.
 */
package com.landelia.doulan.fans.api;

import android.app.Application;

import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.newpro.module.live.fansgroup.pojo.FansResponse;
import com.landelia.doulan.newpro.module.live.fansgroup.pojo.GroupResponse;
import com.landelia.doulan.newpro.module.live.fansgroup.pojo.LiveRankStarResponse;
import com.landelia.doulan.util.HttpClient;
import com.google.gson.Gson;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;

import org.greenrobot.eventbus.EventBus;

/**
 * 粉丝相关的API
 */
public class FansApi {

	/**
	 * Context handed to HttpClient.getInstance on every request and callback; the constructor sets
	 * it and nothing here changes it.
	 */
	Application app;

	public FansApi(Application ap) {
		super();
		this.app = ap;
	}

	/**
	 * 粉丝列表
	 * 
	 * @param show_userid
	 */
	public void loadFans(String show_userid) {
		// ActionParams is the RequestParam type nested in HttpClient; loadRank, loadRoomRank and
		// GuardManageApi use the same kind.
		RequestParam requestParams = new HttpClient.ActionParams();
		requestParams.add("show_userid", show_userid);

		HttpClient.getInstance(app).post(ApiUrls.apiHost + "v4/zhibo/shouhu_list", requestParams, new HttpListener() {

			@Override
			public void onException(CallMessage message, Throwable e) {
				super.onException(message, e);
				// Transport failures pass only the exception message as error text, whereas a
				// non-200 reply below passes the whole raw body.
				HttpClient.getInstance(app).handleErrorResponse(message, e.getMessage());
			}

			@Override
			public void onHttpSuccess(CallMessage message, String responseInfo) {
				super.onHttpSuccess(message, responseInfo);
				try {
					Gson gson = new Gson();
					FansResponse response = gson.fromJson(responseInfo, FansResponse.class);
					// Only an exact "200" code counts as success; the typed FansResponse itself is
					// the event, so a subscriber reads the list from the posted object.
					if (response.getCode().equals("200")) {
						EventBus.getDefault().post(response);
					} else {
						HttpClient.getInstance(app).handleErrorResponse(message, responseInfo);
					}
				} catch (Exception e) {
				}
			}

		});
	}

	/**
	 * 主播排行
	 * 
	 * @param room_number
	 */
	public void loadRank(String room_number) {
		RequestParam requestParams = new HttpClient.ActionParams();
		requestParams.add("room_number", room_number);

		HttpClient.getInstance(app).post(ApiUrls.apiHost + "v4/zhibo/zhubo_rank", requestParams, new HttpListener() {

			@Override
			public void onException(CallMessage message, Throwable e) {
				super.onException(message, e);
				HttpClient.getInstance(app).handleErrorResponse(message, e.getMessage());
			}

			@Override
			public void onHttpSuccess(CallMessage message, String responseInfo) {
				super.onHttpSuccess(message, responseInfo);
				try {
					Gson gson = new Gson();
					LiveRankStarResponse response = gson.fromJson(responseInfo, LiveRankStarResponse.class);
					if (response.getCode().equals("200")) {
						EventBus.getDefault().post(response);
					} else {
						HttpClient.getInstance(app).handleErrorResponse(message, responseInfo);
					}
				} catch (Exception e) {
				}
			}

		});
	}

	/**
	 * 日排行
	 * 
	 * @param shower_userid
	 */
	public void loadRoomRank(String shower_userid) {
		RequestParam requestParams = new HttpClient.ActionParams();
		requestParams.add("shower_userid", shower_userid);
		// type is fixed to "day", so every call asks for the daily ranking; no parameter selects
		// another period.
		requestParams.add("type", "day");

		HttpClient.getInstance(app).post(ApiUrls.apiHost + "v4/zhibo_play/user_room_rank", requestParams,
				new HttpListener() {

					@Override
					public void onException(CallMessage message, Throwable e) {
						super.onException(message, e);
						HttpClient.getInstance(app).handleErrorResponse(message, e.getMessage());
					}

					@Override
					public void onHttpSuccess(CallMessage message, String responseInfo) {
						super.onHttpSuccess(message, responseInfo);
						try {
							Gson gson = new Gson();
							// Parsed as GroupResponse, so subscribers for the daily ranking listen
							// on that class, not on the LiveRankStarResponse posted by loadRank.
							GroupResponse response = gson.fromJson(responseInfo, GroupResponse.class);
							if (response.getCode().equals("200")) {
								EventBus.getDefault().post(response);
							} else {
								HttpClient.getInstance(app).handleErrorResponse(message, responseInfo);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				});
	}

}
