/*
 * Sends the user-related POST requests of the personal tab (follow, unfollow, follow or fan lists,
 * edit prompts, menu list, user info, own info, balance, profile edit) and reports results by
 * posting objects on the default EventBus rather than by return values. Every call goes through
 * HttpManager for the Application given at construction, with the path prefixed by
 * ApiUrls.apiHost. In each callback, a transport exception passes its message to
 * handleErrorResponse and an unparseable reply passes its raw body there. Except in
 * queryFunctionList, a reply whose code is not "200" also goes there, and a good reply becomes an
 * event. The own-info and balance calls read and rewrite the User held in UserCache, and the
 * profile edits chain into the own-info refresh.
 */
package com.landelia.doulan.newpro.module.tab_four.personal.helper;

import android.app.Application;
import android.text.TextUtils;

import com.landelia.commonbase.toast.ToastManager;
import com.landelia.doulan.application.App;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.editinfo.pojo.TipEvent;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.FollowEvent;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.PersonalEvent;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.PersonalFunctionResponse;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.PersonalListResponse;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.util.HttpManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.Serializable;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;
import lib.util.DeviceUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Its only state is the Application used to reach HttpManager, ToastManager and the app's version
 * code.
 */
public class UserQueryHelper implements Serializable {

	Application app;

	public UserQueryHelper(Application app) {
		this.app = app;

	}

	/**
	 * 关注
	 *
	 * @param room_number
	 */
	public void addFollow(final String room_number) {
		// Only the room number is sent to the follow endpoint.
		RequestParam params = new RequestParam();
		params.add("room_number", room_number);
		HttpManager.getInstance(app).post(ApiUrls.apiHost + "v4/user/add_follow", params,new HttpListener() {
                    @Override
                    public void onException(CallMessage callMessage, Throwable throwable) {
                        super.onException(callMessage, throwable);
                        // The exception's message goes to the same handler that receives failed
                        // reply bodies, so both kinds of failure are reported the same way.
                        HttpManager.getInstance(app).handleErrorResponse(callMessage,throwable.getMessage());
                    }

                    @Override
                    public void onHttpSuccess(CallMessage callMessage, String result) {
                        super.onHttpSuccess(callMessage, result);
                        try {
                            // After a successful follow, handleErrorResponse is also called with
                            // the result, so the server message is reported here as well. Like
                            // the unfollow event, this event carries the room number.
                            if (new Gson().fromJson(result, ResponseResult.class).getCode().equals("200")) {
                                FollowEvent followEvent=new FollowEvent();
                                followEvent.roomnumber=room_number;
                                followEvent.isFollowEvent=true;
                                EventBus.getDefault().post(followEvent);
                                HttpManager.getInstance(app).handleErrorResponse(callMessage,result);
                            } else {
                                HttpManager.getInstance(app).handleErrorResponse(callMessage,result);
                            }

                        } catch (Exception e) {
                            // An unparseable body, or a reply without a code, ends here and is
                            // reported like a non-200 reply.
                            e.printStackTrace();
                            HttpManager.getInstance(app).handleErrorResponse(callMessage,result);
                        }
                    }
                });
	}

	/**
	 * 取消关注
	 *
	 * @param room_number
	 */
	public void cancelFollow(final String room_number, final String showUserId) {
		// Unlike addFollow, this sends the shown user's id along with the room number.
		RequestParam params = new RequestParam();
		params.add("room_number", room_number);
		params.add("show_userid", showUserId);
		HttpManager.getInstance(app).post(ApiUrls.apiHost + "v4/user/unfollow", params,new HttpListener() {
                    @Override
                    public void onException(CallMessage callMessage, Throwable throwable) {
                        super.onException(callMessage, throwable);
                        HttpManager.getInstance(app).handleErrorResponse(callMessage,throwable.getMessage());
                    }

                    @Override
                    public void onHttpSuccess(CallMessage callMessage, String result) {
                        super.onHttpSuccess(callMessage, result);
                        try {
                            // On success only the FollowEvent with isFollowEvent false is posted;
                            // unlike the follow path, nothing is passed to handleErrorResponse
                            // here.
                            if (new Gson().fromJson(result, ResponseResult.class).getCode().equals("200")) {
                                FollowEvent followEvent = new FollowEvent();
                                followEvent.roomnumber = room_number;
                                followEvent.isFollowEvent = false;
                                EventBus.getDefault().post(followEvent);

                            } else {
                                HttpManager.getInstance(app).handleErrorResponse(callMessage,result);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            HttpManager.getInstance(app).handleErrorResponse(callMessage,result);
                        }
                    }
                });
	}

	/**
	 * 查询关注列表
	 *
	 * @param user_id
	 * @param type
	 * @param page
	 */
	public void queryFollowFensi(String user_id, String type, String page) {
		// type and page travel as strings. The parsed PersonalListResponse is itself the event, so
		// a subscriber receives it by that type.
		RequestParam params = new RequestParam();
		params.add("user_id", user_id);
		params.add("type", type);
		params.add("page", page);
		HttpManager.getInstance(app).post(ApiUrls.apiHost + "v4/user/user_follow_fensi", params,new HttpListener() {
                    @Override
                    public void onException(CallMessage callMessage, Throwable throwable) {
                        super.onException(callMessage, throwable);
                        HttpManager.getInstance(app).handleErrorResponse(callMessage,throwable.getMessage());
                    }

                    @Override
                    public void onHttpSuccess(CallMessage callMessage, String result) {
                        super.onHttpSuccess(callMessage, result);
                        try {
                            PersonalListResponse response = new Gson().fromJson(result,
                                    PersonalListResponse.class);
                            // Gson yields null for an empty body, so the null check sends that
                            // case to the error handler instead of throwing.
                            if (response != null && response.getCode().equals("200")) {
                                EventBus.getDefault().post(response);
                            } else {
                                HttpManager.getInstance(app).handleErrorResponse(callMessage,result);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            HttpManager.getInstance(app).handleErrorResponse(callMessage,result);
                        }
                    }
                });
	}


	/**
	 * 查询类型
	 */
	public void queryType() {
		// No parameters are sent, and the parsed TipEvent is posted as is when its code is "200".
		HttpManager.getInstance(app).post(ApiUrls.apiHost + "v4/mine/user_edit_prompt", null,new HttpListener() {
                    @Override
                    public void onException(CallMessage callMessage, Throwable throwable) {
                        super.onException(callMessage, throwable);
                        HttpManager.getInstance(app).handleErrorResponse(callMessage,throwable.getMessage());
                    }

                    @Override
                    public void onHttpSuccess(CallMessage callMessage, String result) {
                        super.onHttpSuccess(callMessage, result);
                        try {
                            TipEvent data = new Gson().fromJson(result, TipEvent.class);
                            // A null parse result or a missing code throws here and is handled in
                            // the catch.
                            if (data.getCode().equals("200")) {
                                EventBus.getDefault().post(data);
                            } else {
                                HttpManager.getInstance(app).handleErrorResponse(callMessage,result);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                            HttpManager.getInstance(app).handleErrorResponse(callMessage,result);
                        }
                    }
                });
	}

	/**
	 * 查询标签list
	 */
	public void queryFunctionList() {
		// The request is tagged with from=android and the app's version code as text, e.g. version
		// code 57 is sent as "57".
		RequestParam params = new RequestParam();
		params.add("from", "android");
		params.add("version", DeviceUtil.getVersionCode(app) + "");
		HttpManager.getInstance(app).post(ApiUrls.apiHost + "v4/user/mine_list", params,new HttpListener() {
                    @Override
                    public void onException(CallMessage callMessage, Throwable throwable) {
                        super.onException(callMessage, throwable);
                        HttpManager.getInstance(app).handleErrorResponse(callMessage,throwable.getMessage());
                    }

                    @Override
                    public void onHttpSuccess(CallMessage callMessage, String result) {
                        super.onHttpSuccess(callMessage, result);
                        try {
                            PersonalFunctionResponse response = new Gson().fromJson(result,
                                    PersonalFunctionResponse.class);
                            // Only a null parse counts as failure, so any parsed reply is posted
                            // whatever its code.
                            if (response != null
                                    ) {
                                EventBus.getDefault().post(response);
                            } else {
                                HttpManager.getInstance(app).handleErrorResponse(callMessage,result);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            HttpManager.getInstance(app).handleErrorResponse(callMessage,result);
                        }
                    }
                });
	}

	/**
	 * Loads another user's profile. my_userid is added only when a user is cached, so the request
	 * can still go out before the cache is filled.
	 */
	public void queryUserInfo(String user_id) {
		RequestParam params = new RequestParam();
		params.add("user_id", user_id);

		if (UserCache.getInstance().getCache() != null)
			params.add("my_userid", UserCache.getInstance().getCache().user_info.userid);

		HttpManager.getInstance(app).post(ApiUrls.apiHost + "v4/user/user_info", params,new HttpListener() {
                    @Override
                    public void onException(CallMessage callMessage, Throwable throwable) {
                        super.onException(callMessage, throwable);
                        HttpManager.getInstance(app).handleErrorResponse(callMessage,throwable.getMessage());
                    }

                    @Override
                    public void onHttpSuccess(CallMessage callMessage, String result) {
                        super.onHttpSuccess(callMessage, result);
                        try {
                            // The body is read as a generic JsonObject so that only its data
                            // object is mapped to User.
                            JsonObject jsonObject = new Gson().fromJson(result, JsonObject.class);
                            if (jsonObject.get("code").getAsString().equals("200")) {
                                String str = jsonObject.getAsJsonObject("data").toString();

                                // The fetched user takes the cached user's token, so a subscriber
                                // keeping the posted object keeps the session token; nothing is
                                // written to UserCache here.
                                User old_user = UserCache.getInstance().getCache();
                                String token = "";
                                User user = null;
                                if (old_user != null) {
                                    token = old_user.user_info.token;
                                    user = new Gson().fromJson(str, User.class);
                                    if (user != null) {
                                        user.user_info.token = token;
                                    }
                                } else {
                                    // Without a cached user, the user from the reply is posted
                                    // unchanged.
                                    user = new Gson().fromJson(str, User.class);
                                }
                                EventBus.getDefault().post(user);

                            } else {
                                HttpManager.getInstance(app).handleErrorResponse(callMessage,result);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            HttpManager.getInstance(app).handleErrorResponse(callMessage,result);
                        }
                    }
                });
	}

	/**
	 * 查询用户自己的信息,并更新缓存
	 */
	public void queryUserSaveCacheInfo() {
		// Refreshes the signed-in user's own profile and stores it. It expects a user already in
		// UserCache: the cached token is read without a null check, so with an empty cache the
		// call ends in the catch and the error handler.
		final RequestParam params = new RequestParam();
		HttpManager.getInstance(app).post(ApiUrls.apiHost + "v4/user/myself_info", params,new HttpListener() {
                    @Override
                    public void onException(CallMessage callMessage, Throwable throwable) {
                        super.onException(callMessage, throwable);
                        HttpManager.getInstance(app).handleErrorResponse(callMessage,throwable.getMessage());
                    }

                    @Override
                    public void onHttpSuccess(CallMessage callMessage, String result) {
                        super.onHttpSuccess(callMessage, result);
                        try {
                            JsonObject jsonObject = new Gson().fromJson(result, JsonObject.class);
                            if (jsonObject.get("code").getAsString().equals("200")) {
                                String str = jsonObject.getAsJsonObject("data").toString();

                                User old_user = UserCache.getInstance().getCache();
                                String token = old_user.user_info.token;
                                User user = new Gson().fromJson(str, User.class);

                                if (user != null) {
                                    user.user_info.token = token;
                                    // token and show_title are copied from the cached user over
                                    // whatever the reply held, so the saved user keeps the
                                    // session's values.
                                    user.show_title = old_user.show_title;
                                }
                                // A failed save is only logged, and the event below still posts
                                // whatever getCache returns afterwards.
                                try {
                                    UserCache.getInstance().saveCache(new Gson().toJson(user));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                EventBus.getDefault().post(UserCache.getInstance().getCache());

                            } else {
                                HttpManager.getInstance(app).handleErrorResponse(callMessage,result);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            HttpManager.getInstance(app).handleErrorResponse(callMessage,result);
                        }
                    }
                });

	}

	/**
	 * 查询账户余额
	 */
	public void querySelfBalance() {
		// Writes data.balance from the reply into the cached user, then saves and posts that user.
		// An empty balance changes nothing, posts nothing and reports no error. With no cached
		// user, the write throws and the failure goes to the error handler.
		HttpManager.getInstance(app).post(ApiUrls.apiHost + "v4/user/get_mine_balance", null,new HttpListener() {
                    @Override
                    public void onException(CallMessage callMessage, Throwable throwable) {
                        super.onException(callMessage, throwable);
                        HttpManager.getInstance(app).handleErrorResponse(callMessage,throwable.getMessage());
                    }

                    @Override
                    public void onHttpSuccess(CallMessage callMessage, String result) {
                        super.onHttpSuccess(callMessage, result);
                        try {
                            JsonObject jsonObject = new Gson().fromJson(result, JsonObject.class);
                            if (jsonObject.get("code").getAsString().equals("200")) {
                                // The body is parsed a second time here; e.g.
                                // {"code":"200","data":{"balance":"88"}} yields "88".
                                String balance = new Gson().fromJson(result, JsonObject.class).get("data").getAsJsonObject().get("balance").getAsString();
                                if (!TextUtils.isEmpty(balance)) {
                                    User user = UserCache.getInstance().getCache();
                                    // The balance is changed on the cached object itself, so the
                                    // saved and the posted user are the same instance.
                                    user.user_info.balance = balance;
                                    UserCache.getInstance().saveCache(new Gson().toJson(user));
                                    EventBus.getDefault().post(user);
                                }

                            } else {
                                HttpManager.getInstance(app).handleErrorResponse(callMessage,result);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            HttpManager.getInstance(app).handleErrorResponse(callMessage,result);
                        }
                    }
                });
	}


	/**
	 * @param img      用户头像
	 * @param nickname 用户昵称
	 * @param gender   用户性别
	 * @param sign     个人介绍
	 * @param city     所在市
	 * @param province 所在省
	 */
	public void uploadUserInfo(final File img, final String nickname, final String gender, final String birthday, final String sign, final String city, final String province) {
		// Only non-empty fields and a non-null image are sent, so the server receives just the
		// parts being changed; city and province go out as city_id and province_id.
		RequestParam params = new RequestParam();
		if (img != null)
			params.add("img", img);
		if (!TextUtils.isEmpty(nickname))
			params.add("nickname", nickname);
		if (!TextUtils.isEmpty(gender))
			params.add("gender", gender);
		if (!TextUtils.isEmpty(birthday))
			params.add("birthday", birthday);
		if (!TextUtils.isEmpty(sign))
			params.add("sign", sign);
		if (!TextUtils.isEmpty(city))
			params.add("city_id", city);
		if (!TextUtils.isEmpty(province))
			params.add("province_id", province);
		HttpManager.getInstance(app).post(ApiUrls.apiHost + "v4/user/user_edit", params,new HttpListener() {
                    @Override
                    public void onException(CallMessage callMessage, Throwable throwable) {
                        super.onException(callMessage, throwable);
                        HttpManager.getInstance(app).handleErrorResponse(callMessage,throwable.getMessage());
                    }

                    @Override
                    public void onHttpSuccess(CallMessage callMessage, String result) {
                        super.onHttpSuccess(callMessage, result);
                        try {
                            JsonObject json = new Gson().fromJson(result, JsonObject.class);
                            if (json.get("code").getAsString().equals("200")) {
                                // The server message is shown as a toast, run on the UI thread of
                                // the current activity.
                                App.getInstance().getCurrentActivity().runOnUiThread(()->ToastManager.getInstance(app).showToast(new Gson().fromJson(result, JsonObject.class).get("msg").getAsString()));
                                // PersonalEvent is posted before the own-info refresh below
                                // returns, so a subscriber reading UserCache on this event may
                                // still see the old profile; the refreshed User event follows when
                                // that second request completes.
                                EventBus.getDefault().post(
                                        new PersonalEvent());
                                // The follow-up request reloads the signed-in user's info so that
                                // UserCache reflects the edit; it relies on the cache already
                                // holding a user.
                                queryUserSaveCacheInfo();
                            } else {
                                HttpManager.getInstance(app).handleErrorResponse(callMessage,result);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            HttpManager.getInstance(app).handleErrorResponse(callMessage,result);
                        }
                    }
                });
	}

	/**
	 * @param img      用户头像
	 * @param nickname 用户昵称
	 * @param gender   用户性别
	 * @param sign     个人介绍
	 * @param city     所在市
	 * @param province 所在省
	 */
	public void uploadUserInfo(final File img, final String nickname, final String gender, final String birthday, final String sign, final String city, final String province, final String school) {
		// Same request and reply handling as the seven-argument overload, with an optional school
		// value added under the key school.
		RequestParam params = new RequestParam();
		if (img != null)
			params.add("img", img);
		if (!TextUtils.isEmpty(nickname))
			params.add("nickname", nickname);
		if (!TextUtils.isEmpty(gender))
			params.add("gender", gender);
		if (!TextUtils.isEmpty(birthday))
			params.add("birthday", birthday);
		if (!TextUtils.isEmpty(sign))
			params.add("sign", sign);
		if (!TextUtils.isEmpty(city))
			params.add("city_id", city);
		if (!TextUtils.isEmpty(province))
			params.add("province_id", province);
		if (!TextUtils.isEmpty(school))
			params.add("school", school);
		HttpManager.getInstance(app).post(ApiUrls.apiHost + "v4/user/user_edit", params,new HttpListener() {
                    @Override
                    public void onException(CallMessage callMessage, Throwable throwable) {
                        super.onException(callMessage, throwable);
                        HttpManager.getInstance(app).handleErrorResponse(callMessage,throwable.getMessage());
                    }

                    @Override
                    public void onHttpSuccess(CallMessage callMessage, String result) {
                        super.onHttpSuccess(callMessage, result);
                        try {
                            JsonObject json = new Gson().fromJson(result, JsonObject.class);
                            if (json.get("code").getAsString().equals("200")) {
                                App.getInstance().getCurrentActivity().runOnUiThread(()->ToastManager.getInstance(app).showToast(new Gson().fromJson(result, JsonObject.class).get("msg").getAsString()));

                                EventBus.getDefault().post(
                                        new PersonalEvent());
                                queryUserSaveCacheInfo();
                            } else {
                                HttpManager.getInstance(app).handleErrorResponse(callMessage,result);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            HttpManager.getInstance(app).handleErrorResponse(callMessage,result);
                        }
                    }
                });
	}

}
