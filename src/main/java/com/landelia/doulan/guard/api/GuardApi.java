/*
 * Sends guard requests: buying a guard, loading a room's guard list and loading the guards a user
 * follows. Each call posts form parameters through HttpClient and handles the reply in an
 * anonymous HttpListener. The two list calls publish their parsed response on the default
 * EventBus. A successful purchase instead refreshes the balance, shows the server message and
 * closes the current activity on its UI thread.
 */
package com.landelia.doulan.guard.api;

import android.app.Application;

import com.landelia.commonbase.toast.ToastManager;
import com.landelia.doulan.application.App;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.newpro.module.live.guard.pojo.LiveGuardBuyResponse;
import com.landelia.doulan.newpro.module.live.guard.pojo.LiveGuardResponse;
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper;
import com.landelia.doulan.util.HttpClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;

import org.greenrobot.eventbus.EventBus;

/**
 * 守护相关
 */
public class GuardApi {
	/**
	 * Each request posts a success result or routes the failure through
	 * HttpClient.handleErrorResponse; any exception while parsing also counts as a failure.
	 */
	public Application appContext;

	public GuardApi(Application appContext) {
		super();
		this.appContext = appContext;
	}

	// 购买守护
	public void buyGuard(String giftId, String month, String price,
			String zhuboUserId) {
		// A plain RequestParam is used here and in the other two calls, not the
		// HttpClient.ActionParams used in FansApi.
		RequestParam requestParams = new RequestParam();
		requestParams.add("gift_id", giftId);
		requestParams.add("month", month);
		requestParams.add("price", price);
		requestParams.add("zhubo_userid", zhuboUserId);

		HttpClient.getInstance(appContext).post(
				ApiUrls.apiHost + "v4/zhibo/guard_buy", requestParams,
				new HttpListener() {

					@Override
					public void onException(CallMessage message, Throwable e) {
						super.onException(message, e);
						HttpClient.getInstance(appContext)
								.handleErrorResponse(message, e.getMessage());// 处理错误提示
					}

					@Override
					public void onHttpSuccess(CallMessage message, String responseInfo) {
						super.onHttpSuccess(message, responseInfo);
						try {
							Gson gson = new Gson();
							// Parsed as a generic JsonObject rather than a typed response; it is
							// final so the Runnable below can read msg. A reply without code makes
							// get return null and the call throw, and the catch turns that into an
							// error report.
							final JsonObject jsonElement = gson.fromJson(responseInfo, JsonObject.class);
							String code = jsonElement.get("code").getAsString();
							if (code.equals("200")) {
								// Balance query, toast and finish run together on the UI thread of
								// whatever activity App reports as current at that moment; finish
								// then closes that activity.
								App.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										new UserQueryHelper(appContext).querySelfBalance();
										ToastManager.getInstance(appContext).showLongToast(jsonElement.get("msg").getAsString());
										App.getInstance().getCurrentActivity().finish();
									}
								});
							} else {
								HttpClient.getInstance(appContext)
										.handleErrorResponse(message,
												responseInfo);// 处理错误提示
							}
						} catch (Exception e) {
							e.printStackTrace();
							HttpClient.getInstance(appContext)
									.handleErrorResponse(message,
											responseInfo);// 处理错误提示
						}

					}

				});
	}

	// 直播守护列表
	public void loadGuardList(String room_number) {
		RequestParam requestParams = new RequestParam();
		// The key is spelled roomnumber without an underscore, unlike the room_number key used by
		// the other room requests here.
		requestParams.add("roomnumber", room_number);

		HttpClient.getInstance(appContext).post(
				ApiUrls.apiHost + "v4/zhibo/guard_list", requestParams,
				new HttpListener() {

					@Override
					public void onException(CallMessage message, Throwable e) {
						super.onException(message, e);
						HttpClient.getInstance(appContext)
								.handleErrorResponse(message, e.getMessage());// 处理错误提示
					}

					@Override
					public void onHttpSuccess(CallMessage message, String responseInfo) {
						super.onHttpSuccess(message, responseInfo);

						try {
							Gson gson = new Gson();
							LiveGuardBuyResponse response = gson.fromJson(
									responseInfo, LiveGuardBuyResponse.class);
							if (response.getCode().equals("200")) {
								EventBus.getDefault().post(response);
							} else {
								HttpClient.getInstance(appContext)
										.handleErrorResponse(message,
												responseInfo);// 处理错误提示
							}
						} catch (Exception e) {
							e.printStackTrace();
							HttpClient.getInstance(appContext)
									.handleErrorResponse(message,
											responseInfo);// 处理错误提示
						}

					}

				});
	}

	/** 获取我的关注(守护) */
	public void loadFollowers(String user_id) {
		RequestParam requestParams = new RequestParam();
		requestParams.add("user_id", user_id);
		requestParams.add("type", "shouhu");
		// Requests page 1 with a page_limit of 10000, so the list is fetched in one request
		// instead of page by page.
		requestParams.add("page_limit", "10000");
		requestParams.add("page", "1");

		HttpClient.getInstance(appContext).post(
				ApiUrls.apiHost + "v4/user/user_follow_fensi", requestParams,
				new HttpListener() {

					@Override
					public void onException(CallMessage message, Throwable e) {
						super.onException(message, e);
						HttpClient.getInstance(appContext)
								.handleErrorResponse(message, e.getMessage());// 处理错误提示
					}

					@Override
					public void onHttpSuccess(CallMessage message, String responseInfo) {
						super.onHttpSuccess(message, responseInfo);
						try {
							Gson gson = new Gson();
							LiveGuardResponse response = gson.fromJson(
									responseInfo, LiveGuardResponse.class);
							// The null check covers Gson returning null for an empty body, sending
							// that reply to the error handler instead of throwing.
							if (response != null
									&& response.getCode().equals("200")) { // 200=正常
								// type 2 marks this LiveGuardResponse as the followed-guards list;
								// GuardManageApi.loadLiveGuards posts the same class with type 1,
								// so subscribers must check type to tell them apart.
								response.type = 2;
								EventBus.getDefault().post(response);
							} else {
								HttpClient.getInstance(appContext)
										.handleErrorResponse(message,
												responseInfo);// 处理错误提示
							}
						} catch (Exception e) {
							e.printStackTrace();
							HttpClient.getInstance(appContext)
									.handleErrorResponse(message,
											responseInfo);// 处理错误提示
						}
					}

				});
	}
}
