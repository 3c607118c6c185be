/*
 * Prepares a voice live broadcast: the anchor picks a title, tag, game, location display,
 * room-password flag and pay mode, and startShow packs them into an Intent for PlayLiveActivity
 * and closes this screen. The shared mUserInfo cache object supplies the starting title and
 * location toggle, and receives the edited values back; startShow saves it. Two background paths
 * report through EventBus to main-thread subscribers. The background image is decoded on an
 * executor thread and posted as BitmapData to onLoadBitmap. After the location permission is
 * granted, LocationHelper results arrive in onLocationResult as LocationResult events.
 */
package com.landelia.doulan.module.room.anchor.start;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelia.amap.LocationHelper;
import com.landelia.amap.LocationResult;
import com.landelia.doulan.R;
import com.landelia.doulan.cache.txt.TxtCache;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.module.room.PlayLiveActivity;
import com.landelia.doulan.module.room.dialog.tag.TagDialog;
import com.landelia.doulan.module.room.dialog.tag.TagListener;
import com.landelia.doulan.module.room.dialog.game.GameItemListener;
import com.landelia.doulan.module.room.dialog.game.GameListDialog;
import com.landelia.doulan.pojo.game.GameItem;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.util.BitmapUtil;
import lib.util.TextUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 语音直播开播准备页面
 */
public class StartVoiceShowActivity extends BaseStartShowActivity {

    private ImageView iv_bg;
    private ImageView iv_close;
    private ImageView iv_disablelocation;
    private ImageView iv_disabletag;
    private TextView tv_location;
    private TextView tv_addtag;
    private EditText et_title;
    private TextView tv_pwd;
    private ImageView iv_disablegame;
    private TextView tv_addgame;
    private TextView tv_paymode;
    private TextView tv_startshow;

    //游戏选择
    private GameListDialog mGameDialog;
    //是否付费模式
    private boolean mIsPayMode = false;
    //是否设置房间密码 0-未设置 1-已设置
    private String mPwd = "0";
    //是否启用定位
    private boolean mEnableLocation = true;
    //权限请求
    private RxPermissions rxPermissions;
    /**
     * Last successfully located city name; stays null until a successful LocationResult, so every
     * place that shows or sends it falls back to the default_location_name string.
     */
    private String mCity;
    //用户信息
    private UserCache mUserInfo;
    private TagDialog mTagDialog;
    private String mTag;
    private String mGameId;
    private ExecutorService mExecutorService;
    /**
     * Written on the executor thread in loadBitmap and recycled and cleared in onDestroy on the
     * main thread.
     */
    private BitmapData bitmapData;
    private String mTitle;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_startvoiceshow);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration comes before super.onCreate, so this object is already a subscriber during
        // any setup the base class runs there.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // The same lazy fetch is in onInitViews; whichever runs first fills mUserInfo and the
        // other reuses it.
        if (mUserInfo == null) {
            //获取用户信息
            mUserInfo = UserCache.getInstance().getCache();
        }
        // Starts the background decode and the location permission request; both report back later
        // through EventBus.
        loadBitmap();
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
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        if (mUserInfo == null) {
            //获取用户信息
            mUserInfo = UserCache.getInstance().getCache();
        }
        // Title fallback chain: the anchor's cached title, then the TxtCache default, then the
        // string resource. For example, if both cached values are empty, the resource text is
        // placed in et_title.
        mTitle = mUserInfo.cacheKaiboTitle;
        if (TextUtil.isEmpty(mTitle)) {
            mTitle = TxtCache.getCache(getApplication()).default_kaibo_title;
            if (TextUtil.isEmpty(mTitle)) {
                mTitle = getResources().getString(R.string.default_kaibo_title);
            }
        }
        et_title.setText(mTitle);
        // Restores the last location toggle; enableLocation and disableLocation both write the
        // choice back to mUserInfo.isLocationOn.
        if (mUserInfo.isLocationOn) {
            enableLocation();
        } else {
            disableLocation();
        }
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        tv_startshow.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        tv_addtag.setOnClickListener(this);
        tv_location.setOnClickListener(this);
        iv_disabletag.setOnClickListener(this);
        iv_disablelocation.setOnClickListener(this);
        tv_pwd.setOnClickListener(this);
        iv_disablegame.setOnClickListener(this);
        tv_addgame.setOnClickListener(this);
        tv_paymode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // All clickable views share this one listener and are told apart by view id.
        switch (v.getId()) {
            case R.id.tv_startshow:
                startShow();
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_addtag:
                //开启标签选择
                chooseTag();
                break;
            case R.id.iv_disabletag:
                //关闭标签
                disableTag();
                break;
            case R.id.tv_location:
                //是否要使用定位数据
                enableLocation();
                break;
            case R.id.iv_disablelocation:
                //关闭定位
                disableLocation();
                break;
            case R.id.tv_addgame:
                //选择游戏
                chooseGame();
                break;
            case R.id.iv_disablegame:
                //关闭游戏
                disableGame();
                break;
            case R.id.tv_pwd:
                //房间密码切换
                togglePwd();
                break;
            case R.id.tv_paymode:
                //是否是付费模式
                payModeSelected();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // shutdownNow interrupts a decode that is still running, so the worker stops before
        // bitmapData is recycled below.
        if (mExecutorService != null) {
            mExecutorService.shutdown();
            mExecutorService.shutdownNow();
        }
        // Recycling here is why onLoadBitmap checks isRecycled: a BitmapData event may still be
        // queued after this point.
        if (bitmapData != null) {
            Bitmap bitmap = bitmapData.bitmap;
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmapData = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 异步加载Bitmap
     */
    private void loadBitmap() {
        // One cached pool per activity, created on first use and reused by later calls.
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                // An existing, unrecycled bitmap is reused, so repeated calls decode the drawable
                // only once and simply post it again.
                if (bitmapData == null) {
                    bitmapData = new BitmapData();
                }
                Bitmap bitmap = bitmapData.bitmap;
                if (bitmap == null || bitmap.isRecycled()) {
                    bitmap = BitmapUtil.decodeResource(getResources(), R.drawable.startshow_bg);
                    bitmapData.bitmap = bitmap;
                }
                // Posted from the worker thread; the MAIN thread mode on onLoadBitmap moves
                // delivery to the UI thread, where iv_bg may be touched.
                EventBus.getDefault().post(bitmapData);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadBitmap(BitmapData data) {
        // Ignores empty or already recycled data, for example an event delivered after onDestroy
        // recycled the bitmap.
        if (data == null) {
            return;
        }
        Bitmap bitmap = data.bitmap;
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        iv_bg.setImageBitmap(bitmap);
    }

    /**
     * 选择标签
     */
    private void chooseTag() {
        // Built once and reused. The listener shows the tag name on tv_addtag but keeps only the
        // tag id in mTag, which is what startShow sends as TAGID.
        if (mTagDialog == null) {
            mTagDialog = new TagDialog(this);
            mTagDialog.setListener(new TagListener() {
                @Override
                public void onTagSelected(String tagname, String tagid) {
                    iv_disabletag.setVisibility(View.VISIBLE);
                    tv_addtag.setText(tagname);
                    mTag = tagid;
                }
            });
        }
        mTagDialog.show();
    }

    /**
     * 移除标签
     */
    private void disableTag() {
        // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift.
        iv_disabletag.setVisibility(View.INVISIBLE);
        tv_addtag.setText(getResources().getString(R.string.StartShow_txt_3));
        mTag = null;
    }

    /**
     * 开启定位显示
     */
    private void enableLocation() {
        iv_disablelocation.setVisibility(View.VISIBLE);
        // Before any location result arrives, mCity is null and the default name is shown instead.
        if (TextUtil.isEmpty(mCity)) {
            mCity = getResources().getString(R.string.default_location_name);
        }
        tv_location.setText(mCity);
        mEnableLocation = true;
        // Changes only the in-memory cache object; it reaches storage when startShow calls
        // saveCache.
        mUserInfo.isLocationOn = mEnableLocation;
    }

    /**
     * 关闭定位显示
     */
    private void disableLocation() {
        iv_disablelocation.setVisibility(View.INVISIBLE);
        // mCity is left untouched, so turning the display back on shows the last located city
        // again.
        tv_location.setText(getResources().getString(R.string.StartShow_txt_4));
        mEnableLocation = false;
        mUserInfo.isLocationOn = mEnableLocation;
    }

    /**
     * 选择游戏
     */
    private void chooseGame() {
        if (mGameDialog == null) {
            mGameDialog = new GameListDialog(this);
            mGameDialog.setListener(new GameItemListener() {
                @Override
                public void onGameSelected(GameItem item) {
                    iv_disablegame.setVisibility(View.VISIBLE);
                    tv_addgame.setText(item.name);
                    mGameId = item.gameid;
                }
            });
        }
        // Passed every time before showing, not only when the dialog is first built.
        mGameDialog.setUserNumber(mUserInfo.usernumber);
        mGameDialog.show();
    }

    /**
     * 移除游戏
     */
    private void disableGame() {
        iv_disablegame.setVisibility(View.INVISIBLE);
        tv_addgame.setText(getResources().getString(R.string.StartShow_txt_5));
        mGameId = null;
    }

    /**
     * 房间密码切换
     */
    private void togglePwd() {
        // mPwd is a string flag, "0" for off and "1" for on, sent as ROOMPWD; tv_pwd's selected
        // state mirrors it.
        if ("1".equals(mPwd)) {
            //想要关闭密码
            mPwd = "0";
            tv_pwd.setSelected(false);
        } else {
            //想要开启密码
            mPwd = "1";
            tv_pwd.setSelected(true);
        }
    }

    /**
     * 付费模式开关
     */
    private void payModeSelected() {
        // Flips the flag and mirrors it in the view's selected state; startShow sends it as
        // ISPAYMODE.
        mIsPayMode = !mIsPayMode;
        tv_paymode.setSelected(mIsPayMode);
    }

    /**
     * 开始按钮被点击
     */
    private void startShow() {
        // The title is read at click time. If it is empty, the method shows a toast and returns
        // before anything is saved or launched.
        mTitle = et_title.getText().toString();
        if (TextUtil.isEmpty(mTitle)) {
            showToastLong(getResources().getString(R.string.startshow_tip_no_title));
            return;
        }
        //更新直播标题
        mUserInfo.cacheKaiboTitle = mTitle;
        // Persists the new title, together with any isLocationOn change made by the location
        // toggles.
        UserCache.getInstance().saveCache(mUserInfo);
        Intent intent = new Intent();
        // MODE2 is always 1 here. GAMEID and TAGID stay null when no game or tag was chosen, or
        // when one was removed.
        intent.putExtra("MODE2", 1);
        //游戏ID
        intent.putExtra("GAMEID", mGameId);
        //标题
        intent.putExtra("TITLE", mTitle);
        //是否付费模式
        intent.putExtra("ISPAYMODE", mIsPayMode);
        //标签ID
        intent.putExtra("TAGID", mTag);
        //房间密码
        intent.putExtra("ROOMPWD", mPwd);
        //定位的城市名字
        if (TextUtil.isEmpty(mCity)) {
            // Same fallback as enableLocation, so CITYNAME is never empty even when location
            // failed or was denied.
            mCity = getResources().getString(R.string.default_location_name);
        }
        intent.putExtra("CITYNAME", mCity);
        //是否开启定位
        intent.putExtra("ENABLELOCATION", mEnableLocation);
        //禁止点击
        tv_startshow.setEnabled(false);
        // The start button is disabled just before this call, so a second tap cannot launch the
        // live screen twice before finish takes effect.
        PlayLiveActivity.startFrom(this, intent);
        finish();
    }

    /**
     * 请求定位权限并启动定位
     */
    private void startLocation() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        // RxPermissions emits a single Boolean for this request, true only when both location
        // permissions are granted.
        rxPermissions.request(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Observer() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        // The Observer is raw, so the emitted value arrives as Object and is cast
                        // back to the Boolean granted flag.
                        onPermissionResult((Boolean) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    public void onPermissionResult(Boolean result) {
                        if (result) {
                            // Only starts locating; the outcome comes back later as a
                            // LocationResult event handled by onLocationResult.
                            LocationHelper.start();
                        } else {
                            // Denial only changes the label; mEnableLocation stays as it was, so
                            // the default city name is still sent.
                            setCityFailure();
                            showToastShort(getResources().getString(R.string.Permission_tip_location_failure));
                        }
                    }
                });
    }

    /**
     * 地址定位结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationResult(LocationResult result) {
        //定位成功
        if (result.isSuccess) {
            // mCity is updated even while the location display is off, so a later enableLocation
            // shows the real city.
            mCity = result.cityName;
        }
        //是否启用定位
        if (mEnableLocation) {
            if (result.isSuccess) {
                tv_location.setText(result.cityName);
            } else {
                // On failure only the label changes; any city kept in mCity from an earlier
                // success is still sent by startShow.
                setCityFailure();
            }
        }
    }

    /**
     * 定位失败情况下的数据设置
     */
    private void setCityFailure() {
        // Shows the same default name that startShow falls back to for CITYNAME.
        tv_location.setText(getResources().getString(R.string.default_location_name));
    }
}
