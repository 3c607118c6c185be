/*
 * Entry screen for starting a broadcast or watching one. It reads launch options from the intent,
 * checks that no AnchorActivity is running, asks for camera and microphone permission, then
 * fetches the room info for the cached user's number and forwards it by mode. Options come either
 * from separate extras or, when an extraMap JSON string is present, from that JSON with mode
 * MODE_FOUR. The window is flagged to show over the lock screen and turn the screen on, and a
 * banner image comes from cached user data. Permission refusal, an active AnchorActivity, a
 * network error or a bad response each end by finishing the activity.
 */
package com.landelia.doulan.module.room;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.application.activity.BaseTransActivity;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.room.anchor.AnchorActivity;
import com.landelia.doulan.module.room.anchor.normal.FullScreenPushActivity;
import com.landelia.doulan.module.room.viewer.ViewerActivity;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.pojo.room.RoomAdv;
import com.landelia.doulan.pojo.room.RoomInfo;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.util.HttpClient;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;
import lib.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 描述：【点击直播】--开始直播
 * <p>
 *
 */
public class PlayLiveActivity extends BaseTransActivity {

    // 发起直播
    public static final int MODE_ZERO = 0;

     // 观众模式
    public static final int MODE_ONE = 1;

    public static final int MODE_TWO = 2;

    // 观众模式（横屏）
    public static final int MODE_THREE = 3;

    // 发起直播
    public static final int MODE_ZERO2 = 0;

    // 观众模式
    public static final int MODE_ONE2 = 1;

    // 观众模式（横屏）
    public static final int MODE_THREE2 = 3;

    // 通过extraMap启动
    public static final int MODE_FOUR = 4;

    /**
     * Read from the "MODE2" extra, or set to MODE_FOUR when an extraMap is present.
     */
    private int mode = MODE_ZERO;

    private String tagId;

    private String title;

    private String cityName;

    private String locationLat;

    private String locationLng;

    private String roomPwd;

    private String gameId;

    private boolean enableLocation;

    private boolean isPayMode;

    private RxPermissions permissionHelper;

    private boolean isLandscape;

    /**
     * Set only from the extraMap JSON's userid; the extras path leaves it null.
     */
    private String userId;

    private ImageView  bannerView;

    // 房间号
    private String roomNumber;

    // 是否需要前置界面
    private boolean needStartShowView;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_playlive);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        bannerView = (ImageView) findViewById(R.id.live_banner_view);

    }

    /**
     * 检测是否有正在进行的直播，有的话，需要关闭
     *
     * @return 没有正在进行的直播时为true
     */
    private boolean checkAndFinishOthers() {
        boolean isDo = true;

        // Scans every activity the App tracks. Any ViewerActivity is finished regardless of what
        // else is found. An AnchorActivity makes the result false and finishes this screen with a
        // toast. Example: for [ViewerActivity, AnchorActivity], the viewer is finished, the toast
        // shows, this screen finishes and false is returned, so no permission request follows.
        List<Activity> mainList = App.getInstance().getActivities();
        for (Activity temp : mainList) {
            if (temp instanceof AnchorActivity) {
                isDo = false;

                this.showToastShort(getResources().getString(R.string.playlive_tip_living));
                finish();

            } else if (temp instanceof ViewerActivity) {
                temp.finish();
            }
        }

        return isDo;
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // The cached user's number serves as the room number sent to room_info and passed on to
        // the push screen.
        roomNumber = UserCache.getInstance().getCache().user_info.usernumber;
        // 检测是否有正在进行的直播
        if (checkAndFinishOthers()) {
            requestCameraAudio();
        }

    }

    /**
     * MODE_ZERO opens the portrait push screen, and MODE_ONE and MODE_THREE go to the viewer
     * methods. Any other mode, including MODE_FOUR, matches no branch here.
     */
    private void dispatchByMode(RoomInfo roomInfo) {
        if (this.mode == MODE_ZERO ) {
            Log.e("--------------------","live1");
            startFullScreenPush(roomInfo);
        } else if (this.mode == MODE_ONE ) {
            Log.e("--------------------","live2");
            startViewer(roomInfo);
        } else if (this.mode == MODE_THREE) {
            Log.e("--------------------","live3");
            startLandscapeViewer(roomInfo);
        }
    }

    private void enterRoom() {

        fetchRoomInfo();

    }

    @SuppressLint("AutoDispose")
    private void requestCameraAudio() {

        // Created lazily, so a repeated call reuses the same helper.
        if (permissionHelper == null) {
            permissionHelper = new RxPermissions(this);
        }
        String[] permisssionArray = new String[]{Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO};
        permissionHelper.request(permisssionArray)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // 已授权
                            PlayLiveActivity.this.enterRoom();

                        } else {
                            PlayLiveActivity.this.showToastLong(getResources().getString(R.string.Permission_tip_camera_audio_failure));

                            PlayLiveActivity.this.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);

        // A non-empty extraMap takes priority, and the individual extras are then not read at all.
        String extraMap = intent.getStringExtra("extraMap");

        if (StringUtil.isEmpty(extraMap)) {
            mode = intent.getIntExtra("MODE2", MODE_ZERO);

            this.gameId = intent.getStringExtra("GAMEID");
            this.title = intent.getStringExtra("TITLE");
            this.tagId = intent.getStringExtra("TAGID");
            this.roomPwd = intent.getStringExtra("ROOMPWD");
            this.cityName = intent.getStringExtra("CITYNAME");
            this.locationLat = intent.getStringExtra("LOCATION_LAT");
            this.locationLng = intent.getStringExtra("LOCATION_LNG");
            // When the extra is absent, location defaults to enabled, while pay mode, landscape
            // and the start-show view default to off.
            enableLocation = intent.getBooleanExtra("ENABLELOCATION", true);
            isPayMode = intent.getBooleanExtra("ISPAYMODE", false);
            isLandscape = intent.getBooleanExtra("ISLANDSCAPE", false);
            needStartShowView = intent.getBooleanExtra("NEED_STARTSHOW_VIEW", false);

        } else {
            try {
                // If the string is not valid JSON, the exception is swallowed: mode keeps its
                // earlier value (MODE_ZERO by default) and userId stays null.
                JSONObject extraJson = new JSONObject(extraMap);

                mode = MODE_FOUR;
                // optString returns an empty string, not null, when userid is missing.
                this.userId = extraJson.optString("userid");
            } catch (JSONException e) {
            }
        }
    }

    /**
     * MODE_ZERO 启动竖屏
     * @param roomInfo 服务器返回的房间信息
     */
    private void startFullScreenPush(RoomInfo roomInfo) {
        // Copies the launch options, the fetched RoomInfo and the room number into a new intent
        // for FullScreenPushActivity. It then finishes, so this screen leaves the back stack.
        Intent it = new Intent();

        it.putExtra("GAMEID", this.gameId);
        it.putExtra("TITLE", this.title);
        it.putExtra("TAGID", this.tagId);
        it.putExtra("ROOMPWD", this.roomPwd);
        // An empty city name is replaced by the default location string, and the field keeps that
        // value.
        if(StringUtil.isEmpty(this.cityName)){
            this.cityName = getResources().getString(R.string.default_location_name);
        }
        it.putExtra("CITYNAME", this.cityName);
        it.putExtra("LOCATION_LAT", this.locationLat);
        it.putExtra("LOCATION_LNG", this.locationLng);
        it.putExtra("ENABLELOCATION", this.enableLocation);
        it.putExtra("ISPAYMODE", this.isPayMode);
        // 服务器请求的房间信息
        it.putExtra("ROOMINFO", roomInfo);

        it.putExtra("ROOMNUMBER", this.roomNumber);
        it.putExtra("NEED_STARTSHOW_VIEW", this.needStartShowView);

        FullScreenPushActivity.start(this, it);

        PlayLiveActivity.this.finish();
    }


    private void startViewer(RoomInfo roomInfo) {
    }



    private void startLandscapeViewer(RoomInfo roomInfo) {
        Intent it = new Intent();

        it.putExtra("GAMEID", this.gameId);
        it.putExtra("TITLE", this.title);
        it.putExtra("TAGID", this.tagId);
        it.putExtra("ROOMPWD", this.roomPwd);
        if(StringUtil.isEmpty(this.cityName)){
            this.cityName = getResources().getString(R.string.default_location_name);
        }
        it.putExtra("CITYNAME", this.cityName);
        it.putExtra("ENABLELOCATION", this.enableLocation);
        it.putExtra("ROOMINFO", roomInfo);
        it.putExtra("ISLANDSCAPE", this.isLandscape);
        it.putExtra("ROOMNUMBER", this.roomNumber);
        PlayLiveActivity.this.finish();
    }

    /**
     * 请求服务器拉取房间信息
     */
    public void fetchRoomInfo() {

        // Only room_number is sent, taken from roomNumber as set in afterOnCreate.
        RequestParam params = new HttpClient.ActionParams();

        params.add("room_number", this.roomNumber);
        HttpClient.getInstance(this.getApplication()).post(ApiUrls.apiHost + "v4/zhibo/room_info", params, new HttpListener() {

            @Override
            public void onHttpSuccess(CallMessage callMessage, String responseString) {
                dismissProgress();
                try {
                    Gson gson = new Gson();
                    JsonObject rootJson = gson.fromJson(responseString, JsonObject.class);
                    // The code field is read as a string and compared with "200". A missing code
                    // throws and lands in the catch.
                    boolean isSuccess = rootJson.get("code").getAsString().equals("200");

                    RoomInfo roomInfo = null;
                    if (isSuccess) {
                        // room and list.img_list both sit under data. A missing data or list
                        // object throws into the catch, while a missing room or img_list just
                        // yields null.
                        JsonObject roomJson = rootJson.getAsJsonObject("data").getAsJsonObject("room");
                        JsonArray advArr= rootJson.getAsJsonObject("data").getAsJsonObject("list").getAsJsonArray("img_list");
                        if (roomJson != null) {
                            roomInfo = gson.fromJson(roomJson, RoomInfo.class);
                        }

                        // 房间广告条
                        if (advArr != null) {
                            // The ad list is parsed as an ArrayList<RoomAdv> and attached to the
                            // parsed RoomInfo.
                            roomInfo.img_list = gson.fromJson(advArr, new TypeToken<ArrayList<RoomAdv>>() {}
                            .getType());
                        }
                    }

                    // A failed code or a missing room dispatches nothing; the response is handled
                    // as an error and the screen closes.
                    if (roomInfo != null) {
                        dispatchByMode(roomInfo);
                    } else {
                        HttpClient.getInstance(PlayLiveActivity.this.getApplication()).handleErrorResponse(callMessage, responseString);
                        finish();
                    }

                } catch (Exception e) {
                    // Any parse error shows the JSON error message, still passes the raw response
                    // to the client's error handler, then closes.
                    showJsonError();
                    HttpClient.getInstance(PlayLiveActivity.this.getApplication()).handleErrorResponse(callMessage, responseString);

                    finish();
                }
            }

            @Override
            public void onException(CallMessage callMessage, Throwable exception) {
                // On a network failure it dismisses progress, shows the network message and
                // closes, with no retry.
                dismissProgress();
                showNetException();

                finish();
            }
        });
    }

    /**
     * A null intent is replaced by a new explicit one. Otherwise the caller's intent is retargeted
     * and keeps extras such as MODE2 and the location values read in onGetIntent.
     */
    public static void startFrom(Context context, Intent intent) {
        if (intent == null) {
            intent = new Intent(context, PlayLiveActivity.class);
        } else {
            intent.setClass(context, PlayLiveActivity.class);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Added before super.onCreate, so the window already carries these flags while the base
        // class builds the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);

        if (bannerView != null) {
            // Loads live_banner from the UserCache in the cache.user package. That is a different
            // class from the imported newpro UserCache, which supplies the room number.
            GlideImageLoader.loadPlaceholderImage(this, bannerView, ApiUrls.getFullImageUrl(com.landelia.doulan.cache.user.UserCache.getInstance().getCache().live_banner));
        }
    }


}
