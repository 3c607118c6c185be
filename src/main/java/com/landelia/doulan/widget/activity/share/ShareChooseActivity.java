/*
 * Translucent activity where the user picks a share target: WeChat moments, WeChat friend, QQ,
 * QZone or Weibo. onGetIntent reads the extras, and onSetContentView loads the current user.
 * afterOnCreate creates the ShareHelper and, in mode 0, shares at once with the intent's share
 * type. In other modes the buttons call share, which builds the content for the mode before
 * passing it to the helper. Results arrive as ShareStatusData events over EventBus; on success the
 * activity reports to the server, posts a result event for modes 5 and 6, and closes.
 */
package com.landelia.doulan.widget.activity.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.landelia.commonbase.event.ShareStatusData;
import com.landelia.doulan.R;
import com.landelia.doulan.application.AppService;
import com.landelia.doulan.application.activity.BaseTransActivity;
import com.landelia.doulan.cache.txt.TxtCache;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.util.HttpManager;
import com.landelia.doulan.util.MiscUtils;
import com.umeng.socialize.Config;

import share.sdk.helper.core.ShareHelper;

import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;
import lib.util.HttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareChooseActivity extends BaseTransActivity {
    private RelativeLayout parentRL;
    private LinearLayout wxcircleLL, wxLL, qqLL, qzoneLL, sinaLL;

    /**
     * Chooses the content builder in initShare. The intent default is 3, which has no case there,
     * so the title, text and link from the intent are used unchanged. Mode 0 also triggers the
     * immediate share in afterOnCreate.
     */
    private int mMode = 3;
    /**
     * Used only by the automatic share in mode 0; button taps pass their own type.
     */
    private int mShareType = 0;  //0:QQ好友分享，1:QQ空间分享，2:微信好友分享，3:微信朋友圈分享，4:微博分享
    private String mShareUrl;//分享链接(默认为空)
    private String mSharePic;//分享图片
    private String mShareMin;//分享微信小程序的路径
    private String mShareTitle;//分享标题(默认为空)
    private String mShareDes;//分享内容(默认为空)
    private String mRoomNumber;
    private String mTaskId;
    private String mDynamicId;
    private String mNickName;
    private String mShowTitle;

    private ShareHelper shareHelper;

    private void initShare() {
        // Runs before every share, so content is rebuilt each time. Modes 0 and 2 use the same
        // room builder. Builders that fill mShareUrl only when it is empty keep whatever link
        // already exists.
        switch (mMode) {
            case 0:
                setRoomShareInfo();
                break;
            case 6:
                setSignShareInfo();
                break;
            case 5:
                setRedpackShareInfo();
                break;
            case 2:
                setRoomShareInfo();
                break;
            case 4:
                setVideoShareInfo();
                break;
            case 7:
                setTaskShareInfo();
                break;
            case 8:
                setTuiGuangShareInfo();
                break;
            case 9:
                mShareTitle = "星语APP下载";
                mShareDes = "一见倾心，缘定今生，全民互娱，尽在星语~";
                // Only an extra "token" equal to "1" puts the current user's token into the
                // download link; a missing or different value gives the plain link.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("token")) && getIntent().getStringExtra("token").equals("1")) {
                    mShareUrl = "https://h5.xingyu.example/down/index.html?agent_token=" + user.user_info.token;
                } else {
                    mShareUrl = "http://h5.xingyu.example/down/index.html";
                }
                break;
        }
    }

    private void setRedpackShareInfo() {
        mShareTitle = getResources().getString(R.string.default_share_title);
        mShareDes = getResources().getString(R.string.default_share_des);
        if (HttpClient.isEmpty("")) {
            // With no room number the link is the bare h5Host; otherwise "/live/" and the room are
            // appended, so room "1001" gives h5Host + "/live/1001".
            if (HttpClient.isEmpty(mRoomNumber)) {
                mShareUrl = ApiUrls.h5Host;
            } else {
                mShareUrl = ApiUrls.h5Host + "/live/" + mRoomNumber;
            }
        } else {
            mShareUrl = "";
        }
    }

    private void setRoomShareInfo() {
        TxtCache txtCache = TxtCache.getCache(getApplication());
        if (HttpClient.isEmpty(txtCache.room_share_title)) {
            mShareTitle = getResources().getString(R.string.default_share_title);
        } else {
            mShareTitle = txtCache.room_share_title;
        }
        if (HttpClient.isEmpty(txtCache.room_share_des)) {
            mShareDes = getResources().getString(R.string.default_share_des);
        } else {
            mShareDes = txtCache.room_share_des;
        }
        // The title becomes the nickname followed by the live_title string, whatever the cache
        // lookup above chose.
        mShareTitle = mNickName + getResources().getString(R.string.live_title);
        // Fills the "[nickname]" and "[title]" placeholders in the description. With nickname
        // "Amy", no show title and the text "Watch [nickname]: [title]", the result is "Watch Amy:
        // ".
        mShareDes = mShareDes.replace("[nickname]", mNickName);
        if (!isEmpty(mShowTitle)) {
            mShareDes = mShareDes.replace("[title]", mShowTitle);
        } else {
            mShareDes = mShareDes.replace("[title]", "");
        }
        // A link from the intent is kept. Otherwise MiscUtils.logEnabled picks one of two hosts,
        // and both links carry the room number and the current user's id as share_id.
        if (HttpClient.isEmpty(mShareUrl)) {
            if (MiscUtils.logEnabled) {
                mShareUrl = "http://203.0.113.10:9001/playRoom?roomnum=" + mRoomNumber + "&share_id=" + user.user_info.userid;
            } else {
                mShareUrl = "https://h5.xingyu.example/playRoom?roomnum=" + mRoomNumber + "&share_id=" + user.user_info.userid;

            }
        }
    }

    private void setSignShareInfo() {

        mShareTitle = getResources().getString(R.string.default_share_title);
        mShareDes = getResources().getString(R.string.default_share_des);
        if (HttpClient.isEmpty("")) {
            mShareUrl = ApiUrls.h5Host;
        } else {
            mShareUrl = "";
        }
    }

    private void setTaskShareInfo() {
        UserCache cache = UserCache.getInstance().getCache();
        mShareTitle = getResources().getString(R.string.default_share_title);
        mShareDes = getResources().getString(R.string.default_share_des);
        if (HttpClient.isEmpty(mShareUrl)) {
            // The registration link takes the user id from the cache UserCache, not from the user
            // field, and is tagged attr1=task.
            mShareUrl = ApiUrls.h5Host + "/iumobile/h5/reg.php?u=" + cache.userid + "&attr1=task";
        }
    }

    private void setTuiGuangShareInfo() {
        mShareTitle = getResources().getString(R.string.default_share_title);
        mShareDes = getResources().getString(R.string.default_share_des);
        if (HttpClient.isEmpty(mShareUrl)) {
            mShareUrl = ApiUrls.h5Host;
        }
    }

    /**
     * Unlike the room builder, this one replaces both placeholders in the title as well as the
     * description, using the raw nickname and show title.
     */
    private void setVideoShareInfo() {
        TxtCache txtCache = TxtCache.getCache(getApplication());
        if (HttpClient.isEmpty(txtCache.room_share_title)) {
            mShareTitle = getResources().getString(R.string.default_share_title);
        } else {
            mShareTitle = txtCache.room_share_title;
        }
        if (HttpClient.isEmpty(txtCache.room_share_des)) {
            mShareDes = getResources().getString(R.string.default_share_des);
        } else {
            mShareDes = txtCache.room_share_des;
        }
        mShareTitle = mShareTitle.replace("[nickname]", mNickName);
        mShareTitle = mShareTitle.replace("[title]", mShowTitle);

        mShareDes = mShareDes.replace("[nickname]", mNickName);
        mShareDes = mShareDes.replace("[title]", mShowTitle);
        if (HttpClient.isEmpty(mShareUrl)) {
            mShareUrl = "http://h5.xingyu.example/";
        }
    }

    /**
     * @param shareType 0:QQ好友分享，1:QQ空间分享，2:微信好友分享，3:微信朋友圈分享，4:微博分享
     */
    private void share(int shareType) {
        initShare();
        shareHelper.setAppIcon(R.drawable.app_icon);
        shareHelper.setShareContent(mShareUrl, mShareTitle, mShareDes, mSharePic, mShareMin);
        shareHelper.shareTo(shareType);
    }

    private void shareSuccess() {
        // Adds the room number and task id only when they are non-empty. After posting to the
        // server it sends the matching result event for mode 5 or mode 6.
        String url = ApiUrls.webBaseUrl + "v2/share/success?";
        RequestParam params = new HttpManager.ActionParams();
        if (!HttpClient.isEmpty(mRoomNumber)) {
            params.add("roomnumber", mRoomNumber);
        }
        if (!HttpClient.isEmpty(mTaskId)) {
            params.add("id", mTaskId);
        }
        HttpManager.getInstance(getApplication()).post(url, params, new HttpListener());
        if (mMode == 5) {
            EventBus.getDefault().post(new RedPackShareResult());
        }
        if (mMode == 6) {
            EventBus.getDefault().post(new SignShareResult());
        }
    }

    /**
     * Current user from the newpro UserCache, read in onSetContentView; the room and download
     * links use its id and token.
     */
    User user;

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        if (MiscUtils.logEnabled) {
            Config.setMiniPreView();
        }
        // The helper is created only once. Config is loaded on demand because the WeChat app id
        // and secret come from AppService.configData.
        if (shareHelper == null) {
            if (AppService.configData == null) {
                AppService.initConfig(getApplication());
            }
            shareHelper = new ShareHelper(getApplication(), AppService.configData.list.wx_appid, AppService.configData.list.wx_secret);
            shareHelper.init();
            shareHelper.setActivity(ShareChooseActivity.this);
        }
        // Mode 0 shares with no button tap; if the helper reports the type unavailable, a toast is
        // shown and the activity closes.
        if (mMode == 0) {
            if (shareHelper.isAvailable(mShareType)) {
                share(mShareType);
            } else {
                showToastShort(getResources().getString(R.string.share_no_config));
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the helper so the share SDK flows that return here can
        // finish.
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.wxcircleLL:
                share(3);
                break;
            case R.id.wxLL:
                share(2);
                break;
            case R.id.qqLL:
                // QQ and QZone both depend on isQqAvailable and Weibo on isSinaAvailable; the two
                // WeChat buttons share without any check.
                if (shareHelper.isQqAvailable()) {
                    share(0);
                } else {
                    showToastShort(getResources().getString(R.string.share_no_config));
                }
                break;
            case R.id.qzoneLL:
                if (shareHelper.isQqAvailable()) {
                    share(1);
                } else {
                    showToastShort(getResources().getString(R.string.share_no_config));
                }
                break;
            case R.id.sinaLL:
                if (shareHelper.isSinaAvailable()) {
                    share(4);
                } else {
                    showToastShort(getResources().getString(R.string.share_no_config));
                }
                break;
            // Tapping the background closes the chooser.
            case R.id.parentRL:
                finish();
                break;
        }
    }

    /**
     * 监听分享结果
     *
     * @param mMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareStatus(ShareStatusData mMessage) {
        // Status 2 reports success and then closes. Statuses 1 and 3 only close. Status 0 closes
        // only in mode 0, and any other value is ignored. The progress dialog is dismissed before
        // each finish.
        int status = mMessage.status;
        if (!(status == 0)) {
            if (status == 3) {
                dismissProgressAll();
                finish();
            } else if (status == 1) {
                dismissProgressAll();
                finish();
            } else if (status == 2) {
                shareSuccess();
                dismissProgressAll();
                finish();
            }
        } else {
            if (mMode == 0) {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers before super.onCreate so the subscriber is in place before any step of the
        // base creation runs.
        EventBus.getDefault().register(this);//注册当前界面
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);//注销当前界面
        // Releases the helper only if afterOnCreate created one.
        if (shareHelper != null) {
            shareHelper.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        parentRL = (RelativeLayout) findViewById(R.id.parentRL);
        wxcircleLL = (LinearLayout) findViewById(R.id.wxcircleLL);
        wxLL = (LinearLayout) findViewById(R.id.wxLL);
        qqLL = (LinearLayout) findViewById(R.id.qqLL);
        qzoneLL = (LinearLayout) findViewById(R.id.qzoneLL);
        sinaLL = (LinearLayout) findViewById(R.id.sinaLL);
    }

    @Override
    protected void onGetIntent(Intent data) {
        super.onGetIntent(data);
        // MODE defaults to 3 and SHARETYPE to 0; a missing string extra leaves its field null.
        mMode = data.getIntExtra("MODE", 3);
        mShareUrl = data.getStringExtra("SHAREURL");
        mSharePic = data.getStringExtra("SHAREPIC");
        mShareTitle = data.getStringExtra("SHARETITLE");
        mShareDes = data.getStringExtra("SHAREDES");
        mRoomNumber = data.getStringExtra("ROOMNUMBER");
        mTaskId = data.getStringExtra("TASKID");
        mDynamicId = data.getStringExtra("DYNAMICID");
        mNickName = data.getStringExtra("NICKNAME");
        mShowTitle = data.getStringExtra("SHOWTITLE");
        mShareType = data.getIntExtra("SHARETYPE", 0);
        mShareMin = data.getStringExtra("SHAREMIN");
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // Makes the panel fully opaque for the chooser modes; in mode 0 parentRL keeps the alpha
        // from its layout.
        if (mMode != 0) {
            parentRL.setAlpha(1.0f);
        }
    }

    @Override
    protected void onResumed() {
        super.onResumed();
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        // Loads the user before the layout because the share builders read user_info from it.
        user = com.landelia.doulan.newpro.module.tab_four.cache.UserCache.getInstance().getCache();
        setContentView(R.layout.activity_share_choose);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        parentRL.setOnClickListener(this);
        wxcircleLL.setOnClickListener(this);
        wxLL.setOnClickListener(this);
        qqLL.setOnClickListener(this);
        qzoneLL.setOnClickListener(this);
        sinaLL.setOnClickListener(this);
    }
}
