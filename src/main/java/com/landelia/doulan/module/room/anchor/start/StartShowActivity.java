/*
 * Runs the anchor's screen before a live broadcast. It fills the title, location, cover and option
 * views from the cached user, decodes a background image on a worker thread, requests location,
 * and loads a web page whose jscall_ URLs can also start the room. Choices from dialogs, toggles
 * and the page are kept in fields (title, tag id, game id, password flag, pay mode, city,
 * coordinates and the location switch) until startShow packs them into an Intent for
 * PlayLiveActivity and finishes. The worker thread, the location request and the share screen
 * report back through EventBus events handled on the main thread: the bitmap, the location result
 * and the share status.
 */
package com.landelia.doulan.module.room.anchor.start;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelia.amap.LocationHelper;
import com.landelia.amap.LocationResult;
import com.landelia.commonbase.config.StoragePaths;
import com.landelia.commonbase.event.ShareStatusData;
import com.landelia.doulan.R;
import com.landelia.doulan.api.AvatarUrls;
import com.landelia.doulan.cache.txt.TxtCache;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.module.upload.FileUploader;
import com.landelia.doulan.module.js.JsNativeInterface;
import com.landelia.doulan.module.js.JsUrlCheckHelper;
import com.landelia.doulan.module.room.PlayLiveActivity;
import com.landelia.doulan.module.room.anchor.start.share.KaiBoShareView;
import com.landelia.doulan.module.room.dialog.game.GameItemListener;
import com.landelia.doulan.module.room.dialog.game.GameListDialog;
import com.landelia.doulan.module.room.dialog.tag.TagDialog;
import com.landelia.doulan.module.room.dialog.tag.TagSelectListener;
import com.landelia.doulan.pojo.game.GameItem;
import com.landelia.doulan.util.ApiRequester;
import com.landelia.doulan.util.ImageLoader;
import com.landelia.doulan.widget.activity.imagecrop.ImageCropActivity;
import com.landelia.doulan.widget.dialog.PhotoTypeDialog;
import com.landelia.tbs.WebView;
import com.landelia.tbs.helper.UrlCheckHelper;
import com.landelia.tbs.listener.WebViewListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.util.BitmapUtil;
import lib.util.PhotoUtil;
import lib.util.StringUtil;
import lib.util.TimeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开播页面
 */
public class StartShowActivity extends BaseStartShowActivity {
    private WebView webView;
    private ImageView iv_cover;
    private View v_skip_now;
    private TextView tv_startshow;
    private ImageView iv_bg;
    private ImageView iv_close;
    private ImageView iv_disablelocation;
    private ImageView iv_disabletag;
    private TextView tv_addtag;
    private EditText et_title;
    private TextView tv_location;
    private TextView tv_pwd;
    private ImageView iv_pwd_icon;
    private TextView tv_addgame;
    private TextView tv_paymode;
    private ImageView iv_disablegame;
    /**
     * Its selected index decides whether tapping start opens the share screen first or starts the
     * show directly.
     */
    private KaiBoShareView kaiboShareView;
    /**
     * Cached user record; the title and location flag are written into it in place, and it is
     * saved back when start is tapped.
     */
    private UserCache mUserInfo;
    /**
     * Id of the chosen tag, or null when none is chosen; sent as TAGID.
     */
    private String mTag;
    private boolean mIsPayMode = false;
    private String mCity;
    private String lat;
    private String lng;
    /**
     * "1" marks a password room and "0" an open one, but the web page callbacks may set any text
     * the URL carries, or "".
     */
    private String mPwd = "0";
    private String mTitle;
    /**
     * Location switch; sent as ENABLELOCATION and also copied into the cached user's isLocationOn.
     */
    private boolean mEnableLocation = true;
    /**
     * Written by the worker thread in loadBitmap and read and recycled on the main thread in
     * onDestroy.
     */
    private BitmapData bitmapData;
    private ExecutorService mExecutorService;
    private PhotoTypeDialog mPhotoTypeDialog;
    private FileUploader fileUpLoadHelper;
    private RxPermissions rxPermissions;

    /**
     * Kept in a field because the camera result for request 0x03 carries no path, so
     * onActivityResult crops the file named here.
     */
    private String mTakePhoto;
    /**
     * Path of the cropped cover returned by the crop screen; saveCover uploads it.
     */
    private String changedPath;
    /**
     * gamePath, gameVersion and addLocation are joined with the city by loadStartUrl to build the
     * page address.
     */
    private String gamePath = AvatarUrls.H5_BASE_URL + "game/";
    private String gameVersion = "select_game0915/";
    private String startUrl;
    private String addLocation = "?locationName=";
    private UrlCheckHelper mUrlCheckHeper;
    private WebViewListener mWebListener;
    private JsNativeInterface jsNativeInterface;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_startshow);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered ahead of super.onCreate so that events posted while the activity is being
        // created already reach onLoadBitmap, onLocationResult and onShareStatus.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // v_skip_now is assigned only in onFindView, so it is non-null only when the layout has
        // that view; such a layout skips the whole setup and starts the room at once.
        if (v_skip_now != null) {
            startShow();
            return;
        }

        // onInitViews may already have loaded the user; the cache is read again only if it has
        // not.
        if (mUserInfo == null) {
            mUserInfo = UserCache.getInstance().getCache();
        }
        // 加载开播背景
        loadBitmap();
        // 初始化开播页面
        initStartWeb();
        // Location is requested after the page is loaded; onLocationResult reloads the page once a
        // city is known.
        startLocation();
        checkVerify(true);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        tv_startshow = (TextView) findViewById(R.id.tv_startshow);
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_disablelocation = (ImageView) findViewById(R.id.iv_disablelocation);
        iv_disabletag = (ImageView) findViewById(R.id.iv_disabletag);
        tv_location = (TextView) findViewById(R.id.tv_location);
        tv_addtag = (TextView) findViewById(R.id.tv_addtag);
        et_title = (EditText) findViewById(R.id.et_title);
        tv_pwd = (TextView) findViewById(R.id.tv_pwd);
        iv_disablegame = (ImageView) findViewById(R.id.iv_disablegame);
        tv_addgame = (TextView) findViewById(R.id.tv_addgame);
        tv_paymode = (TextView) findViewById(R.id.tv_paymode);
        iv_pwd_icon = (ImageView) findViewById(R.id.iv_pwd_icon);
        kaiboShareView = (KaiBoShareView) findViewById(R.id.kaiboShareView);
        webView = (WebView) findViewById(R.id.webView);
        iv_cover = (ImageView) findViewById(R.id.iv_cover);
        v_skip_now = findViewById(R.id.v_skip_now);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        if (mUserInfo == null) {
            mUserInfo = UserCache.getInstance().getCache();
        }
        // Title falls back in three steps: the user's last title, then the default from TxtCache,
        // then the string resource.
        mTitle = mUserInfo.cacheKaiboTitle;
        if (StringUtil.isEmpty(mTitle)) {
            mTitle = TxtCache.getCache(getApplication()).default_kaibo_title;
            if (StringUtil.isEmpty(mTitle)) {
                mTitle = getResources().getString(R.string.default_kaibo_title);
            }
        }
        if (et_title != null) {
            et_title.setText(mTitle);
        }
        // Restores the saved location switch; enableLocation also fills in the default city when
        // none is known yet.
        if (mUserInfo.isLocationOn) {
            enableLocation();
        } else {
            disableLocation();
        }
        if (iv_cover != null) {
            ImageLoader.load(this, iv_cover, AvatarUrls.getFullUrl(mUserInfo.live_banner));
        }
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        // Every view is checked for null because layouts without some of these views are also
        // handled; a missing view simply gets no listener.
        if (tv_startshow != null) {
            tv_startshow.setOnClickListener(this);
        }
        if (iv_close != null) {
            iv_close.setOnClickListener(this);
        }
        if (tv_addtag != null) {
            tv_addtag.setOnClickListener(this);
        }
        if (tv_location != null) {
            tv_location.setOnClickListener(this);
        }
        if (iv_disabletag != null) {
            iv_disabletag.setOnClickListener(this);
        }
        if (iv_disablelocation != null) {
            iv_disablelocation.setOnClickListener(this);
        }
        if (tv_pwd != null) {
            tv_pwd.setOnClickListener(this);
        }
        if (iv_disablegame != null) {
            iv_disablegame.setOnClickListener(this);
        }
        if (tv_addgame != null) {
            tv_addgame.setOnClickListener(this);
        }
        if (tv_paymode != null) {
            tv_paymode.setOnClickListener(this);
        }
        if (iv_cover != null) {
            iv_cover.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_startshow:
                Log.e("------------", "准备直播");
                if (et_title != null) {
                    // An empty title blocks the start with a toast and nothing else changes.
                    mTitle = et_title.getText().toString();
                    if (StringUtil.isEmpty(mTitle)) {
                        showToastLong(getResources().getString(R.string.startshow_tip_no_title));
                        return;
                    }
                    // Saving here also persists the isLocationOn flag that enableLocation and
                    // disableLocation wrote into the same object.
                    mUserInfo.cacheKaiboTitle = mTitle;
                    UserCache.getInstance().saveCache(mUserInfo);

                }
                // Without a share view there is nothing to choose, so the room starts at once.
                if (kaiboShareView == null) {
                    startShow();
                    return;
                }

                // selected entry -1 means no sharing; the others map to share types
                if (kaiboShareView.getSelected() == -1) {
                    startShow();
                } else if (kaiboShareView.getSelected() == 0) {
                    // Index and share type differ: index 1 sends type 2, 2 sends 3 and 3 sends 1,
                    // while 0 and 4 keep their number; any other index does nothing. After
                    // sharing, the room starts only when onShareStatus receives a status.
                    share(0);
                } else if (kaiboShareView.getSelected() == 1) {
                    share(2);
                } else if (kaiboShareView.getSelected() == 2) {
                    share(3);
                } else if (kaiboShareView.getSelected() == 3) {
                    share(1);
                } else if (kaiboShareView.getSelected() == 4) {
                    share(4);
                }
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_addtag:
                chooseTag();
                break;
            case R.id.iv_disabletag:
                disableTag();
                break;
            case R.id.tv_location:
                enableLocation();
                break;
            case R.id.iv_disablelocation:
                disableLocation();
                break;
            case R.id.tv_pwd:
                togglePwd();
                break;
            case R.id.tv_addgame:
                chooseGame();
                break;
            case R.id.iv_disablegame:
                disableGame();
                break;
            case R.id.tv_paymode:
                payModeSelected();
                break;
            case R.id.iv_cover:
                chooseCoverPhotoType();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResumed() {
        super.onResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // shutdownNow after shutdown also drops queued tasks and interrupts the running bitmap
        // decode.
        if (mExecutorService != null) {
            mExecutorService.shutdown();
            mExecutorService.shutdownNow();
        }
        // The decoded background is recycled here, so onLoadBitmap and loadBitmap both check
        // isRecycled before using it.
        if (bitmapData != null) {
            Bitmap bitmap = bitmapData.bitmap;
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmapData = null;
        }
        if (webView != null) {
            // The blank page is loaded before destroy so the start page stops running before the
            // view is released.
            webView.loadBlankPage();
            webView.destroy();
        }
        // Unregistered just before super.onDestroy, matching the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Decodes the background off the main thread; the result travels back through EventBus because
     * only the main thread may set it on iv_bg.
     */
    private void loadBitmap() {
        if (iv_bg == null) return;
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                // An already decoded bitmap that has not been recycled is reused instead of
                // decoded again.
                if (bitmapData == null) {
                    bitmapData = new BitmapData();
                }
                Bitmap bitmap = bitmapData.bitmap;
                if (bitmap == null || bitmap.isRecycled()) {
                    bitmap = BitmapUtil.decodeResource(getResources(), R.drawable.startshow_bg);
                    bitmapData.bitmap = bitmap;
                }
                // Posts the holder object itself; onLoadBitmap receives it on the main thread.
                EventBus.getDefault().post(bitmapData);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadBitmap(BitmapData bitmapData) {
        if (bitmapData == null) return;
        if (iv_bg == null) return;
        Bitmap bitmap = bitmapData.bitmap;
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        iv_bg.setImageBitmap(bitmap);
    }

    private TagDialog mTagDialog;

    /**
     * The dialog is built once and reused; the listener keeps the tag id in mTag while the name
     * only goes on screen.
     */
    private void chooseTag() {
        if (mTagDialog == null) {
            mTagDialog = new TagDialog(this);
            mTagDialog.setListener(new TagSelectListener() {
                @Override
                public void onTagSelected(String name, String id) {
                    if (iv_disabletag != null) {
                        iv_disabletag.setVisibility(View.VISIBLE);
                        // tv_addtag is updated only when iv_disabletag exists, because both belong
                        // to the same tag row.
                        tv_addtag.setText(name);
                    }
                    mTag = id;
                }
            });
        }
        mTagDialog.show();
    }

    private void disableTag() {
        if (iv_disabletag != null) {
            iv_disabletag.setVisibility(View.INVISIBLE);
            tv_addtag.setText(getResources().getString(R.string.StartShow_txt_3));
        }
        mTag = null;
    }

    /**
     * With no located city yet, the default location name is used and also kept in mCity, so
     * startShow and the page URL receive it.
     */
    private void enableLocation() {
        if (StringUtil.isEmpty(mCity)) {
            mCity = getResources().getString(R.string.default_location_name);
        }
        if (iv_disablelocation != null) {
            iv_disablelocation.setVisibility(View.VISIBLE);
            tv_location.setText(mCity);
        }
        mEnableLocation = true;
        // Only the in-memory user record changes here; it reaches storage when the start tap saves
        // the cache.
        mUserInfo.isLocationOn = mEnableLocation;
    }

    private void disableLocation() {
        if (iv_disablelocation != null) {
            iv_disablelocation.setVisibility(View.INVISIBLE);
            tv_location.setText(getResources().getString(R.string.StartShow_txt_4));
        }
        mEnableLocation = false;
        mUserInfo.isLocationOn = mEnableLocation;
    }

    private GameListDialog mGameDialog;
    private String mGameId;

    /**
     * The dialog is built once, but the user number is set again on every open before showing it.
     */
    private void chooseGame() {
        if (mGameDialog == null) {
            mGameDialog = new GameListDialog(this);
            mGameDialog.setListener(new GameItemListener() {
                @Override
                public void onGameSelected(GameItem game) {
                    if (iv_disablegame != null) {
                        iv_disablegame.setVisibility(View.VISIBLE);
                        tv_addgame.setText(game.name);
                    }
                    // Only the game id is kept; the name is shown in tv_addgame.
                    mGameId = game.gameid;
                }
            });
        }
        mGameDialog.setUserNumber(mUserInfo.usernumber);
        mGameDialog.show();
    }

    private void disableGame() {
        if (iv_disablegame != null) {
            iv_disablegame.setVisibility(View.INVISIBLE);
            tv_addgame.setText(getResources().getString(R.string.StartShow_txt_5));
        }
        mGameId = null;
    }

    /**
     * Flips mPwd between "1" and "0" and updates the text's selected state, icon and label to
     * match.
     */
    private void togglePwd() {
        if ("1".equals(mPwd)) {
            mPwd = "0";
            if (tv_pwd != null) {
                tv_pwd.setSelected(false);
            }
            if (iv_pwd_icon != null) {
                iv_pwd_icon.setImageResource(R.drawable.startshow_pwd_no);
                tv_pwd.setText(getResources().getString(R.string.StartShow_txt_6));
            }
        } else {
            mPwd = "1";
            if (tv_pwd != null) {
                tv_pwd.setSelected(true);
            }
            if (iv_pwd_icon != null) {
                iv_pwd_icon.setImageResource(R.drawable.startshow_pwd_on);
                tv_pwd.setText(getResources().getString(R.string.StartShow_txt_6_on));;
            }
        }
    }

    private void payModeSelected() {
        // The selected state of tv_paymode mirrors mIsPayMode, which is sent as ISPAYMODE.
        mIsPayMode = !mIsPayMode;
        if (tv_paymode != null) {
            tv_paymode.setSelected(mIsPayMode);
        }
    }

    /**
     * Opens the routed share screen with the room number, title and nickname; the room is not
     * started here but by onShareStatus when the share screen posts a status.
     */
    private void share(int shareType) {
        Intent intent = new Intent();
        UserCache cache = UserCache.getInstance().getCache();
        intent.putExtra("ROOMNUMBER", cache.usernumber);
        intent.putExtra("SHOWTITLE", mTitle);
        intent.putExtra("NICKNAME", cache.nickname);
        intent.putExtra("SHARETYPE", shareType);
        intent.putExtra("MODE", 0);
        ActivityRouter.get("SHARECHOOSEACTIVITY").start(this, intent);
    }

    /**
     * Packs the collected choices into the Intent for PlayLiveActivity; GAMEID, TAGID,
     * LOCATION_LAT and LOCATION_LNG may be null when nothing was chosen or located.
     */
    private void startShow() {
        Intent intent = new Intent();
        intent.putExtra("MODE2", 0);
        intent.putExtra("GAMEID", mGameId);
        intent.putExtra("TITLE", mTitle);
        intent.putExtra("ISPAYMODE", mIsPayMode);
        intent.putExtra("TAGID", mTag);
        intent.putExtra("ROOMPWD", mPwd);
        // Same default as enableLocation, so CITYNAME is never empty even when location was off or
        // failed.
        if (StringUtil.isEmpty(mCity)) {
            mCity = getResources().getString(R.string.default_location_name);
        }
        intent.putExtra("CITYNAME", mCity);
        intent.putExtra("LOCATION_LAT", lat);
        intent.putExtra("LOCATION_LNG", lng);
        intent.putExtra("ENABLELOCATION", mEnableLocation);
        // True only for the layout that skipped setup in afterOnCreate.
        intent.putExtra("NEED_STARTSHOW_VIEW", v_skip_now != null);
        if (tv_startshow != null) {
            // Disabling the button stops a second tap from starting the room twice before finish
            // takes effect.
            tv_startshow.setEnabled(false);
        }
        PlayLiveActivity.startFrom(this, intent);
        finish();
    }

    // 位置
    private void startLocation() {
        // The RxPermissions instance is created once and shared with the camera permission
        // request.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        // With two permissions, RxPermissions emits one combined result that is true only when
        // both are granted.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Boolean value) {
                        onPermissionResult(value);
                    }

                    private void onPermissionResult(Boolean value) {
                        if (value) {
                            // The position comes back as a LocationResult event handled by
                            // onLocationResult.
                            LocationHelper.requestLocation();
                        } else {
                            // On denial the default location name is shown, while mCity stays as
                            // it was.
                            setCityFailure();
                            showToastShort(getResources().getString(R.string.Permission_tip_location_failure));
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationResult(LocationResult result) {
        // City and coordinates are stored on any success, even with location switched off, so
        // switching it on later shows the real city.
        if (result.isSuccess) {
            mCity = result.cityName;
            lat = result.lat;
            lng = result.lng;
        }
        // Display and page reload happen only while location is switched on; for example, a
        // failure with location on shows the default name.
        if (mEnableLocation) {
            if (result.isSuccess) {
                if (tv_location != null) {
                    tv_location.setText(result.cityName);
                }
                if (webView != null) {
                    // Reloads the start page so its URL carries the new city name.
                    loadStartUrl();
                }
            } else {
                setCityFailure();
            }
        }
    }

    private void setCityFailure() {
        if (tv_location != null) {
            tv_location.setText(getResources().getString(R.string.default_location_name));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareStatus(ShareStatusData shareDatas) {
        // Statuses 1, 2 and 3 all start the room; 0 and any other value leave the screen open.
        if (shareDatas.status != 0) {
            if (shareDatas.status == 3) {
                startShow();
            } else if (shareDatas.status == 1) {
                startShow();
            } else if (shareDatas.status == 2) {
                startShow();
            }
        }
    }

    private void initStartWeb() {
        if (webView == null) return;

        // The native bridge is exposed to page scripts under the name liveapp; URLs the page opens
        // go through the check helper below.
        jsNativeInterface = new JsNativeInterface(this);
        webView.setupWebView(jsNativeInterface, "liveapp");//设置自身为js监听对象
        webView.setActivity(this);
        webView.setUrlCheckHeper(newUrlCheckHeper());
        webView.setListener(newWebListener());
        loadStartUrl();
    }

    private WebViewListener newWebListener() {
        if (mWebListener == null) {
            mWebListener = new WebViewListener() {
                // Each request is signed with the current time in seconds and the API sign key.
                public String getSignature() {
                    return ApiRequester.sign(String.valueOf(TimeUtil.getCurrentSeconds()), ApiRequester.SIGN_KEY);
                }
            };
        }
        return mWebListener;
    }

    private UrlCheckHelper newUrlCheckHeper() {
        if (mUrlCheckHeper == null) {
            mUrlCheckHeper = new JsUrlCheckHelper(this, this) {
                @Override
                public boolean check(String url) {
                    // Returns true when the URL was handled here and false to leave it to the web
                    // view. For example "…jscall_createGameRoom_12_1" splits into game id "12" and
                    // password "1"; with no second part the password stays "".
                    if (url.contains("jscall_createGameRoom_")) {//玩法开播
                        String[] split = url.split("jscall_createGameRoom_")[1].split("_");
                        String gid = split[0];
                        String pwd = "";
                        try {
                            pwd = split[1];
                        } catch (Exception e) {

                        }
                        mGameId = gid;
                        mPwd = pwd;
                        startShow();
                    } else if (url.contains("jscall_createLiveRoom_")) {//普通开播
                        // The password is everything after the marker; a URL ending right at the
                        // marker gives a one-element array because split drops trailing empty
                        // strings, so the caught exception leaves the password as "".
                        String[] split = url.split("jscall_createLiveRoom_");
                        String pwd = "";
                        try {
                            pwd = split[1];
                        } catch (Exception e) {

                        }
                        mGameId = "";
                        mPwd = pwd;
                        startShow();
                    } else if (url.contains("jscall_createLiveRoom")) {
                        // This check must stay after the "jscall_createLiveRoom_" test, because
                        // that longer marker also contains this one.
                        mGameId = "";
                        mPwd = "";
                        startShow();
                    } else if (url.contains("jscall_createRoom_")) {

                        // Expects game id, password and location flag in order:
                        // "jscall_createRoom_7_0_1" gives game "7", password "0" and location on.
                        String[] split = url.split("jscall_createRoom_")[1].split("_");
                        String gid = split[0];
                        String pwd = split[1];
                        String isLocation = split[2];

                        mGameId = gid;
                        mPwd = pwd;
                        mEnableLocation = "1".equals(isLocation);

                        startShow();
                    } else if (url.contains("jscall_close")) {
                        // A close call only finishes the activity without starting a room.
                        finish();
                    } else {
                        return false;
                    }
                    return true;
                }
            };
        }
        return mUrlCheckHeper;
    }

    private void loadStartUrl() {
        // The city is appended to the query as is; for example, with city X the page address ends
        // in "select_game0915/?locationName=X".
        startUrl = gamePath + gameVersion + addLocation + mCity;
        if (webView != null) {
            webView.loadUrl(startUrl);
        }
    }

    /**
     * The dialog is built once; the camera choice asks for permission first, while the gallery
     * choice opens the picker directly.
     */
    private void chooseCoverPhotoType() {
        if (mPhotoTypeDialog == null) {
            mPhotoTypeDialog = new PhotoTypeDialog(this);
            mPhotoTypeDialog.setListener(new PhotoTypeDialog.Listener() {
                @Override
                public void onSelecteCamera() {
                    requestCoverPermission();
                }

                @Override
                public void onSelecteDCIM() {
                    choosePic();
                }
            });
        }
        mPhotoTypeDialog.show();
    }

    /**
     * Only a granted camera permission leads anywhere; a denial does nothing, with no message.
     */
    private void requestCoverPermission() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Observer<Boolean>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(Boolean value) {
                onPermissionResult(value);
            }

            private void onPermissionResult(Boolean value) {
                if (value) {
                    takeCamera();
                }
            }
        });
    }

    private void takeCamera() {
        // A timestamped file under the pictures directory is used so each shot gets its own name;
        // its path is kept for the result handler.
        mTakePhoto = StoragePaths.pictureDir + TimeUtil.getTimeStamp() + ".jpg";
        PhotoUtil.takePhoto(this, new File(mTakePhoto), 0x03);
    }

    private void choosePic() {
        // Gallery request code 0x02 is matched in onActivityResult.
        PhotoUtil.pickPhoto(this, 0x02);
    }

    private void saveCover() {
        // Nothing is uploaded until the crop screen has returned a path.
        if (StringUtil.isEmpty(changedPath)) return;
        upLoadCover(changedPath);
    }

    private void upLoadCover(String fileName) {
        if (fileUpLoadHelper == null) {
            fileUpLoadHelper = new FileUploader(getApplication());
        }
        // The uploader is created once and reused for later cover changes.
        fileUpLoadHelper.uploadCoverWithDialog(this, fileName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Camera (0x03) and gallery (0x02) results both go to the
        // crop screen, and its result (9) is shown as the cover and uploaded.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0x03) {// 拍照
                cropImage(mTakePhoto);
            } else if (requestCode == 0x02) {// 相册
                // The gallery returns a content Uri, which is turned into a file path before
                // cropping.
                cropImage(PhotoUtil.getPathFromUri(this, data.getData()));
            } else if (requestCode == 9) {
                changedPath = data.getStringExtra("PICPATH");
                ImageLoader.loadFile(this, iv_cover, changedPath);
                saveCover();
            }
        }

    }

    /**
     * Request code 0x9 equals the 9 that onActivityResult tests; TYPE 0 is passed to the crop
     * screen along with the image path.
     */
    private void cropImage(String path) {
        Intent intent = new Intent(this, ImageCropActivity.class);
        intent.putExtra("PICPATH", path);
        intent.putExtra("TYPE", 0);
        startActivityForResult(intent, 0x9);
    }
}
