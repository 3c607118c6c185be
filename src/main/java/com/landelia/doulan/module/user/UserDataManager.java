/*
 * Drives the signed-in user's profile and the actions taken on other users against the server,
 * reporting results through EventBus events instead of return values. Lookups of other users,
 * one-to-one status and video data each reuse a single event object held in a field: the object is
 * filled in the HTTP callback and then posted. Follow, unfollow, blacklist, report, verification
 * and profile saving store the calling activity in a field so that their callbacks can show toasts
 * or errors on it. applyUserToCache copies a server User into UserCache and into the local price
 * and text caches, and saveUserProfile calls it and then posts notifyData.
 */
package com.landelia.doulan.module.user;

import android.app.Application;

import com.landelia.commonbase.activity.base.BaseActivity;
import com.landelia.doulan.R;
import com.landelia.doulan.cache.pay.PriceCache;
import com.landelia.doulan.cache.txt.TxtCache;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.module.login.protect.ProtectValiResult;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.pojo.user.Oauths;
import com.landelia.doulan.pojo.user.OtoInfoResponse;
import com.landelia.doulan.pojo.user.Switchs;
import com.landelia.doulan.pojo.user.User;
import com.landelia.doulan.pojo.user.WXOAuth;
import com.landelia.doulan.pojo.user.videovoice.VideoVoiceData;
import com.landelia.doulan.pojo.user.videovoice.VideoVoiceResponse;
import com.landelia.doulan.util.HttpManager;
import com.google.gson.Gson;

import java.util.ArrayList;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;
import lib.util.TextUtil;

import org.greenrobot.eventbus.EventBus;

public class UserDataManager {

    /**
     * Cap checked by refreshUserCache. Once retryCount is above it, the counter is reset to 0 and
     * that call posts nothing.
     */
    private static final int MAX_RETRY_COUNT = 3;

    private Application application;
    /**
     * Created once in the constructor and reused for every profile notification, so listeners
     * receive the same instance each time.
     */
    private NotifyUserData notifyData;
    /**
     * Compared with MAX_RETRY_COUNT in refreshUserCache and set back to 0 there when it is over
     * the cap.
     */
    private int retryCount = 0;

    // 上下文对象
    private BaseActivity activity;

    // 其它用户数据
    private OtherUserData otherUserData;
    // 其它用户一对一音视频
    private UserVideoVoiceData videoVoiceData;
    // 其它用户一对一信息
    private UserOtoInfoData otoInfoData;
    // 推荐码备用
    private String recommendCode;

    /**
     * Keeps the Application for HttpManager and cache access. notifyData must exist before
     * applyUserToCache or refreshUserCache write into it.
     */
    public UserDataManager(Application application) {
        this.application = application;

        notifyData = new NotifyUserData();
    }

    // 检查是否已经登录
    public static boolean checkLoggedIn(Application application, boolean notify) {
        // A fresh event is made for each call, so this static check shares no instance state. It
        // is posted only when the cache holds a valid user and notify is true.
        NotifyUserData dataNotify = new NotifyUserData();
        UserCache cache = UserCache.getInstance().getCache();
        if (cache.validUser()) {
            if (notify) {
                dataNotify.userCache = cache;
                EventBus.getDefault().post(dataNotify);
            }
            return true;
        }

        return false;
    }

    // 请求数据
    private void requestUserDetail(HttpManager.ActionParams params,
                                   String url) {
        // Added to every detail request, whether the lookup is by id or by number.
        params.add("extraparam", "1");
        HttpManager.getInstance(application).get2(url, params, new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage msg, String responseString) {
                try {
                    User user = new Gson().fromJson(responseString, User.class);
                    // A reply is accepted only when api_code is "200" and nickname is non-empty.
                    // Any other reply stores null, so listeners treat a null user as a failed
                    // lookup.
                    if (user.getApi_code().equals("200")) {
                        if (!TextUtil.isEmpty(user.nickname)) {
                            otherUserData.user = user;
                        } else {
                            otherUserData.user = null;
                        }
                    } else {
                        otherUserData.user = null;
                    }
                } catch (Exception e) {
                    // Parse failures end up here, and so does a null api_code, because equals is
                    // then called on null. The user is cleared and the raw reply is handed to
                    // handleErrorResponse.
                    otherUserData.user = null;
                    // 请求错误
                    HttpManager.getInstance(application).handleErrorResponse(msg, responseString);
                }

                // Posted for every completed reply, success or not, still carrying the userid or
                // usernumber that the caller set.
                EventBus.getDefault().post(otherUserData);
            }

            @Override
            public void onException(CallMessage msg, Throwable error) {
                // Transport failures post the same holder with a null user, so a request that
                // fails still produces one event.
                otherUserData.user = null;
                EventBus.getDefault().post(otherUserData);
            }
        });
    }

    // 发送音视频数据
    private void postVideoVoiceData(VideoVoiceData data) {
        // Posts only after loadVideoVoice has created the holder. A null data value signals a
        // failed load.
        if (videoVoiceData != null) {
            videoVoiceData.data = data;
            EventBus.getDefault().post(videoVoiceData);
        }
    }

    // 发送用户查询事件
    public static void postUserQuery() {
        // The event has no fields; its type alone is the signal.
        UserQueryData queryData = new UserQueryData();
        EventBus.getDefault().post(queryData);
    }

    // 关注用户
    public void followUser(BaseActivity activity, final String userid) {
        // Same as followUserFrom, but without a source content id.
        followUserFrom(activity, userid, null);
    }

    // 关注用户
    public void followUserFrom(BaseActivity activity, final String userid,
                               String contentId) {
        // Stored before the checks so that the callbacks report on this activity. A later call to
        // any action method replaces it, including for callbacks that are still pending.
        this.activity = activity;
        // An empty id returns without any message or request.
        if (TextUtil.isEmpty(userid)) {
            return;
        }

        // Following yourself is refused with a toast before any request is sent.
        if (userid.equals(UserCache.getInstance().getCache().userid)) {
            this.activity.showToastShort(this.activity.getResources().getString(R.string.User_tip_followself));
            return;
        }

        RequestParam params = new HttpManager.ActionParams();
        // The source parameter is sent only when a content id is given.
        if (!TextUtil.isEmpty(contentId)) {
            params.add("source", contentId);
        }

        HttpManager.getInstance(application).post(ApiUrls.webBaseUrl + "v2/follow/" + userid
                + '?', params, new HttpListener() {

            @Override
            public void onHttpSuccess(CallMessage msg, String responseString) {

                try {
                    ResponseResult result = new Gson().fromJson(
                            responseString, ResponseResult.class);
                    // On "200", listeners receive isfollow "1" for this userid, and then
                    // refreshUserCache posts the profile notification.
                    if (result.getApi_code().equals("200")) {

                        FollowUserData data = new FollowUserData();
                        data.isfollow = "1";
                        data.userid = userid;
                        EventBus.getDefault().post(data);

                        // 关注或取关用户，刷新缓存
                        refreshUserCache();
                    } else {
                        // 其它错误
                        UserDataManager.this.activity.showApiError(result.getApi_msg());
                    }
                } catch (Exception e) {
                    // 请求错误
                    UserDataManager.this.activity.showJsonError();

                    HttpManager.getInstance(application).handleErrorResponse(
                            msg, responseString);
                }
            }

            // A network failure shows a generic message, and no FollowUserData is posted.
            public void onException(CallMessage msg, Throwable error) {
                UserDataManager.this.activity.showNetException();
            }

        });

    }

    // 拉黑用户
    public void addToBlacklist(BaseActivity activity, final String userid) {
        this.activity = activity;

        // userid must be non-null here because equals is called on it. Blacklisting yourself only
        // shows a toast.
        if (userid.equals(UserCache.getInstance().getCache().userid)) {
            this.activity.showToastShort(this.activity.getResources().getString(R.string.black_self_tip));
            return;
        }

        // No parameters are sent; the target id is part of the path.
        HttpManager.getInstance(application).post(
                ApiUrls.webBaseUrl + "v2/blacklist/add/" + userid + '?',
                null, new HttpListener() {

                    @Override
                    public void onHttpSuccess(CallMessage msg,
                                              String responseString) {

                        try {
                            ResponseResult result = new Gson().fromJson(
                                    responseString, ResponseResult.class);
                            // Success and error both show the server's api_msg on the stored
                            // activity.
                            if (result.getApi_code().equals("200")) {
                                UserDataManager.this.activity.showApiSuccess(result.getApi_msg());
                            } else {
                                // 其它错误
                                UserDataManager.this.activity.showApiError(result.getApi_msg());
                            }
                        } catch (Exception e) {
                            // 请求错误
                            UserDataManager.this.activity.showJsonError();

                            HttpManager.getInstance(application)
                                    .handleErrorResponse(msg, responseString);
                        }
                    }

                    public void onException(CallMessage msg, Throwable error) {
                        UserDataManager.this.activity.showNetException();
                    }

                });
    }

    // 应用用户
    public void applyUserToCache(User user, boolean partial) {
        // A missing user id, or isblock "1", posts a UserOutData error with an empty message and
        // returns. Both checks run before any write, so every cache stays untouched.
        if (TextUtil.isEmpty(user.userid)) {
            new UserOutData().error("");
            return;
        }

        if ("1".equals(user.isblock)) {
            new UserOutData().error("");
            return;
        }

        // The exchange ratio from JF_XNB and the room share texts go to their own caches, which
        // are saved before the user cache.
        PriceCache priceCache = PriceCache.getCache(application);
        priceCache.setDuihuan_bili(user.JF_XNB);

        PriceCache.saveCache(application, priceCache);

        // 保存房间分享标题文本
        TxtCache txtCache = TxtCache.getCache(application);
        txtCache.room_share_title = user.room_share_name;
        txtCache.room_share_des = user.room_share_des;
        TxtCache.saveCache(application, txtCache);

        // Fields not assigned below keep their cached values, including token.
        UserCache userCache = UserCache.getInstance().getCache();

        Switchs switchs = user.switchs;
        // The push flag is true only when push_on is "1". When there is no switchs object, it
        // defaults to on.
        if (switchs != null) {
            userCache.ispushon = "1".equals(switchs.push_on);
        } else {
            userCache.ispushon = true;
        }

        // bind
        ArrayList<Oauths> oauths = user.oauths;
        // Each oauth entry is checked by type. Type "20" copies external_name into bindmobile, and
        // type "10" builds a WXOAuth whose canChange is true when force is "1". Other types are
        // ignored, and a later entry of the same type overwrites an earlier one.
        if (oauths != null && oauths.size() != 0) {
            for (Oauths oauth : oauths) {
                if ("20".equals(oauth.type)) {
                    userCache.bindmobile = oauth.external_name;
                } else if ("10".equals(oauth.type)) {
                    WXOAuth wxOAuth = new WXOAuth();
                    wxOAuth.canChange = "1".equals(oauth.force);
                    wxOAuth.nick = oauth.external_name;

                    userCache.wxOAuth = wxOAuth;
                }
            }
        }

        userCache.bindmobile = user.mobile;
        //用户ID
        userCache.userid = user.userid;
        //更新头像信息
        userCache.update_avatar_time = user.update_avatar_time;

        userCache.usernumber = user.haoma;
        //唯一标识
        userCache.unique_id = user.unique_id;
        //用户直播间背景
        userCache.live_banner = user.live_banner;
        //用户昵称
        userCache.nickname = user.nickname;
        //签名
        userCache.summary = user.summary;
        //年龄
        userCache.age = user.age;
        //性别
        userCache.gender = user.gender;
        //情感状态
        userCache.emotion = user.emotion;
        //用户等级
        userCache.rank_id = user.rank_id;
        //主播等级
        userCache.anchor_rank_id = user.anchor_rank_id;
        //粉丝数量
        userCache.fans_num = user.fans_num;
        //好友数量
        userCache.haoyou_num = user.haoyou_num;
        //家乡，省份
        userCache.hometown_province = user.hometown_province;
        //家乡，所属市区
        userCache.hometown_city = user.hometown_city;
        //职业
        userCache.job = user.job;
        //送出总礼物数
        userCache.total_send_gift = user.total_send_gift;
        // Server and cache names differ here: total_ticket feeds totalpoint, ticket feeds point,
        // and beibei_verify feeds person_verify2 below.
        userCache.totalpoint = user.total_ticket;
        userCache.imstatus = user.imstatus;
        userCache.push_video_add = user.push_video_add;
        userCache.balance = user.balance;
        userCache.balance2 = user.balance2;
        userCache.nengliang = user.nengliang;
        userCache.point = user.ticket;
        userCache.person_verify = user.person_verify;
        userCache.person_verify2 = user.beibei_verify;
        userCache.guizhu = user.guizhu;
        userCache.guizhu_vailddate = user.guizhu_vailddate;
        userCache.vip_util = user.vip_util;
        //vip等级
        userCache.viplevel = user.viplevel;
        //关注数量
        userCache.follow_num = user.follow_num;
        userCache.tuijianrentip = user.tuijianrentip;
        //推荐人
        userCache.tuijianren = user.tuijianren;
        userCache.usertype = user.usertype;

        // Falls back to the code from the last saveUserProfile when the server sent no referrer.
        // For example, recommend "ABC" with an empty tuijianren leaves "ABC" in the cache.
        if (TextUtil.isEmpty(userCache.tuijianren)
                && !TextUtil.isEmpty(recommendCode)) {
            userCache.tuijianren = recommendCode;
        }

        //二维码
        userCache.qr_code = user.qr_code;
        //二维码链接
        userCache.qr_link = user.qr_link;
        //星座
        userCache.constellation = user.constellation;
        //出生日期
        userCache.birthday = user.birthday;
        //性格
        userCache.character = user.character;
        //兴趣爱好
        userCache.hobby = user.hobby;
        //身高
        userCache.shengao = user.shengao;
        //经验值
        userCache.exp = user.exp;
        //是否是root用户
        userCache.isrootuser = user.isrootuser;
        //不允许玩游戏
        userCache.is_no_play = "1".equals(user.is_no_play);

        // A partial update, such as the one from saveUserProfile, keeps the cached isyinshen. The
        // next block keeps isotoon and otoprice the same way.
        if (!partial) {
            userCache.isyinshen = user.isYinShenOn();
        }

        if (!partial) {
            userCache.isotoon = user.isOTOOn();

            // 设置价格
            userCache.otoprice = user.onetoone_money;

        }

        //排行榜是否展示
        userCache.totalrank_show = "1".equals(user.rank_show);
        // These string flags become true only for exactly "1"; null or any other value gives
        // false.
        userCache.isprivateon = "1".equals(user.privacy);
        userCache.isprotecton = "1".equals(user.protect);
        // Marks the cache as filled from the server before it is saved.
        userCache.isValied = true;
        // Saved before the token is pushed to HttpManager. That token is the cached one, since
        // this method never assigns token.
        UserCache.getInstance().saveCache(userCache);

        // 设置用户令牌
        HttpManager.getInstance(application).setToken(userCache.token);

        // Only stored here, not posted; callers such as saveUserProfile post notifyData
        // themselves.
        notifyData.userCache = userCache;
    }

    // 获取用户信息，通过ID
    public void loadUserById(String userid) {
        // Lookup by id with no room context.
        loadUserByIdInRoom(userid, null);
    }

    // 获取用户信息，通过ID
    public void loadUserByIdInRoom(String userid, String roomNumber) {
        // The holder is created once and reused for every later lookup, by id or by number.
        if (otherUserData == null) {
            otherUserData = new OtherUserData();
        }

        // The other key is cleared so that the posted event names only this lookup.
        otherUserData.userid = userid;
        otherUserData.usernumber = null;

        HttpManager.ActionParams params = new HttpManager.ActionParams();
        // roomnumber is added only when given, in both lookup paths.
        if (!TextUtil.isEmpty(roomNumber)) {
            params.add("roomnumber", roomNumber);
        }

        // Id lookups use apiHost, while number lookups use webBaseUrl.
        String url = ApiUrls.apiHost + "v2/users/detail/" + userid + '?';
        requestUserDetail(params, url);
    }

    // 获取用户信息，通过号码
    public void loadUserByNumber(String number) {
        loadUserByNumberInRoom(number, null);
    }

    // 获取用户信息，通过号码
    public void loadUserByNumberInRoom(String number, String roomNumber) {
        if (otherUserData == null) {
            otherUserData = new OtherUserData();
        }

        // The id is cleared so that the posted event names only the number.
        otherUserData.userid = null;
        otherUserData.usernumber = number;

        HttpManager.ActionParams params = new HttpManager.ActionParams();
        // type=roomnumber is always sent for number lookups, separately from the optional
        // roomnumber value.
        params.add("type", "roomnumber");
        if (!TextUtil.isEmpty(roomNumber)) {
            params.add("roomnumber", roomNumber);
        }

        String url = ApiUrls.webBaseUrl + "v2/users/detail/" + number + '?';
        requestUserDetail(params, url);
    }

    // 响应到个人信息变动，刷新个人信息
    public void refreshUserCache() {
        // Does nothing unless the cached user is valid. checkLoggedIn is called with notify false,
        // so it posts nothing itself.
        if (!checkLoggedIn(application, false)) {
            return;
        }

        if (retryCount > MAX_RETRY_COUNT) {
            retryCount = 0;
            return;
        }

        // No request is made; the shared notifyData is posted pointing at the UserCache singleton.
        notifyData.userCache = UserCache.getInstance();
        EventBus.getDefault().post(notifyData);
    }

    // 加载一对一视频通话信息
    public void loadOtoInfo(String userid) {

        // Reused holder. The userid is set before the request, so the posted event names the user
        // it answers for.
        if (otoInfoData == null) {
            otoInfoData = new UserOtoInfoData();
        }

        otoInfoData.userid = userid;

        RequestParam params = new HttpManager.ActionParams();
        params.add("userid", userid);

        HttpManager.getInstance(application).post(
                ApiUrls.webBaseUrl + "v2/onetoone/status?", params,
                new HttpListener() {

                    // Transport failures post nothing here, so listeners hear only about completed
                    // replies.
                    @Override
                    public void onException(CallMessage msg, Throwable error) {
                    }

                    @Override
                    public void onHttpSuccess(CallMessage msg,
                                              String responseString) {

                        try {
                            OtoInfoResponse response = new Gson().fromJson(
                                    responseString, OtoInfoResponse.class);
                            // On any code other than "200", or on a parse error, info is left as
                            // it was from an earlier call.
                            if (response.getApi_code().equals("200")) {
                                otoInfoData.info = response;
                            }
                        } catch (Exception e) {
                            // 请求错误
                            HttpManager.getInstance(application)
                                    .handleErrorResponse(msg, responseString);
                        }

                        // Posted for every completed reply.
                        EventBus.getDefault().post(otoInfoData);
                    }
                });
    }

    // 加载一对一视频通话
    public void loadVideoVoice(String userid) {
        // Created on first use. postVideoVoiceData posts nothing until this holder exists.
        if (videoVoiceData == null) {
            videoVoiceData = new UserVideoVoiceData();
        }

        videoVoiceData.userid = userid;

        RequestParam params = new HttpManager.ActionParams();
        params.add("userid", userid);
        // method=get is sent as a parameter of this POST request, together with the target userid.
        params.add("method", "get");

        HttpManager.getInstance(application).post(
                ApiUrls.webBaseUrl + "v2/person/video?", params,
                new HttpListener() {

                    @Override
                    public void onException(CallMessage msg, Throwable error) {
                        // Runs the listener's default handling first, then posts a null result.
                        super.onException(msg, error);

                        postVideoVoiceData(null);
                    }

                    @Override
                    public void onHttpSuccess(CallMessage msg,
                                              String responseString) {
                        super.onHttpSuccess(msg, responseString);

                        // Stays null unless the reply parses and api_code is "200". Either way,
                        // one event is posted below.
                        VideoVoiceData data = null;
                        try {
                            VideoVoiceResponse response = new Gson().fromJson(
                                    responseString, VideoVoiceResponse.class);
                            if (response.getApi_code().equals("200")) {
                                data = response.data;
                            }
                        } catch (Exception e) {
                            // 请求错误
                            HttpManager.getInstance(application)
                                    .handleErrorResponse(msg, responseString);
                        }

                        postVideoVoiceData(data);
                    }

                });
    }

    // 举报用户
    public void reportUser(BaseActivity activity, final String userid) {
        this.activity = activity;

        // Same self-check as blacklisting: userid must be non-null, and reporting yourself only
        // shows a toast.
        if (userid.equals(UserCache.getInstance().getCache().userid)) {
            this.activity.showToastShort(this.activity.getResources().getString(R.string.report_self_tip));
            return;
        }

        HttpManager.getInstance(application).post(
                ApiUrls.webBaseUrl + "v2/report/person/" + userid + '?',
                null, new HttpListener() {

                    @Override
                    public void onHttpSuccess(CallMessage msg,
                                              String responseString) {

                        try {
                            ResponseResult result = new Gson().fromJson(
                                    responseString, ResponseResult.class);
                            if (result.getApi_code().equals("200")) {
                                UserDataManager.this.activity.showApiSuccess(result.getApi_msg());
                            } else {
                                // 其它错误
                                UserDataManager.this.activity.showApiError(result.getApi_msg());
                            }
                        } catch (Exception e) {
                            // 请求错误
                            UserDataManager.this.activity.showJsonError();

                            HttpManager.getInstance(application)
                                    .handleErrorResponse(msg, responseString);
                        }
                    }

                    public void onException(CallMessage msg, Throwable error) {
                        UserDataManager.this.activity.showNetException();
                    }

                });

    }

    // 保护期验证
    public void verifyCode(BaseActivity activity, String code) {
        // The code is posted to ApiUrls.protectPath. A "200" reply posts ProtectValiResult and
        // writes nothing to the cache here, because clearProtect is a separate call.
        this.activity = activity;
        RequestParam params = new HttpManager.ActionParams();
        params.add("code", code);
        HttpManager.getInstance(application).post(ApiUrls.webBaseUrl + ApiUrls.protectPath, params, new HttpListener() {

            @Override
            public void onHttpSuccess(CallMessage msg, String responseString) {
                try {
                    ResponseResult result = new Gson().fromJson(responseString, ResponseResult.class);
                    if (result.getApi_code().equals("200")) {
                        EventBus.getDefault().post(new ProtectValiResult());
                    } else {
                        UserDataManager.this.activity.showApiError(result.getApi_msg());
                    }
                } catch (Exception e) {
                    UserDataManager.this.activity.showJsonError();
                    HttpManager.getInstance(application).handleErrorResponse(msg, responseString);
                }
            }

            public void onException(CallMessage msg, Throwable error) {
                UserDataManager.this.activity.showNetException();
            }
        });
    }

    // 保护期验证通过后关闭保护
    public static void clearProtect() {
        // Clears only the local protect flag and saves it. A null cache is skipped without error.
        UserCache cache = UserCache.getInstance().getCache();
        if (cache != null) {
            cache.isprotecton = false;
            UserCache.getInstance().saveCache(cache);
        }
    }

    // 完善资料
    public void saveUserProfile(BaseActivity activity, UserSaveParams param) {
        // Stored so that the callbacks below show their messages on this activity.
        this.activity = activity;

        RequestParam params = new HttpManager.ActionParams();
        // Only non-empty fields are added to the request; blank ones are left out entirely.
        if (!TextUtil.isEmpty(param.birthday)) {
            params.add("birthday", param.birthday);
        }

        if (!TextUtil.isEmpty(param.gender)) {
            params.add("gender", param.gender);
        }

        if (!TextUtil.isEmpty(param.nickname)) {
            params.add("nickname", param.nickname);
        }

        if (!TextUtil.isEmpty(param.summary)) {
            params.add("summary", param.summary);
        }

        if (!TextUtil.isEmpty(param.emotion)) {
            params.add("emotion", param.emotion);
        }

        if (!TextUtil.isEmpty(param.job)) {
            params.add("job", param.job);
        }

        // Form names are mapped to server keys: province to hometown_province, city to
        // hometown_city, height to shengao, and xingge to character.
        if (!TextUtil.isEmpty(param.province)) {
            params.add("hometown_province", param.province);
        }

        if (!TextUtil.isEmpty(param.city)) {
            params.add("hometown_city", param.city);
        }

        if (!TextUtil.isEmpty(param.height)) {
            params.add("shengao", param.height);
        }

        if (!TextUtil.isEmpty(param.xingge)) {
            params.add("character", param.xingge);
        }

        // Kept before the request so that applyUserToCache can fall back to it. Every failure path
        // below resets it to null, while success keeps it for later cache updates.
        recommendCode = param.recommend;

        if (!TextUtil.isEmpty(param.recommend)) {
            params.add("tuijianren", param.recommend);
        }

        HttpManager.getInstance(application).post(
                ApiUrls.webBaseUrl + "v2/users/save?", params,
                new HttpListener() {

                    @Override
                    public void onHttpSuccess(CallMessage msg,
                                              String responseString) {

                        try {
                            User user = new Gson().fromJson(responseString,
                                    User.class);
                            if (user.getApi_code().equals("200")) {

                                // A partial apply keeps the cached isyinshen, isotoon and
                                // otoprice. notifyData is posted next even if applyUserToCache
                                // returned early, in which case it still holds its earlier
                                // userCache.
                                applyUserToCache(user, true);
                                // The screens that saved (referrer, sign-up profile) close on this notice.
                                EventBus.getDefault().post(notifyData);
                            } else {
                                // 错误重置推荐码
                                recommendCode = null;
                                // 其它错误
                                UserDataManager.this.activity.showApiError(user.getApi_msg());
                            }
                        } catch (Exception e) {
                            // 仅错误时重置推荐码
                            recommendCode = null;

                            // 请求错误
                            UserDataManager.this.activity.showJsonError();

                            HttpManager.getInstance(application)
                                    .handleErrorResponse(msg, responseString);
                        }
                    }

                    // A network failure also drops the stored code and shows a generic message.
                    public void onException(CallMessage msg, Throwable error) {
                        // 仅错误时重置推荐码
                        recommendCode = null;

                        UserDataManager.this.activity.showNetException();
                    }

                });
    }

    // 取消关注用户
    public void unfollowUser(BaseActivity activity, final String userid) {
        // Unlike following, there is no empty-id or self check; the id goes straight into the
        // path.
        this.activity = activity;

        HttpManager.getInstance(application).post(
                ApiUrls.webBaseUrl + "v2/unfollow/" + userid + '?',
                null, new HttpListener() {

                    @Override
                    public void onHttpSuccess(CallMessage msg,
                                              String responseString) {

                        try {
                            ResponseResult result = new Gson().fromJson(
                                    responseString, ResponseResult.class);
                            // On "200", listeners receive isfollow "0" for this userid, and then
                            // refreshUserCache posts the profile notification.
                            if (result.getApi_code().equals("200")) {

                                FollowUserData data = new FollowUserData();
                                data.isfollow = "0";
                                data.userid = userid;
                                EventBus.getDefault().post(data);

                                // 关注或取关用户，刷新缓存
                                refreshUserCache();
                            } else {
                                // 其它错误
                                UserDataManager.this.activity.showApiError(result.getApi_msg());
                            }
                        } catch (Exception e) {
                            // 请求错误
                            UserDataManager.this.activity.showJsonError();

                            HttpManager.getInstance(application)
                                    .handleErrorResponse(msg, responseString);
                        }
                    }

                    public void onException(CallMessage msg, Throwable error) {
                        UserDataManager.this.activity.showNetException();
                    }

                });
    }

    // 上传token
    public void uploadFcmToken(String fcmToken) {
        // Fire-and-forget: with a null listener, no result or error is reported back.
        RequestParam params = new HttpManager.ActionParams();
        params.add("fcm_token", fcmToken);
        HttpManager.getInstance(application).post(
                ApiUrls.webBaseUrl + "v2/fcm/token?", params, null);
    }

}
