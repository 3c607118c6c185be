/*
 * Shows the user's promotion code and QR image from the local user cache, lets the user enlarge or
 * share the QR, and loads a detail text from the server. afterOnCreate starts the asynchronous
 * queryDetail and then calls setInfo, which reads UserCache into mUserInfo and fills the code and
 * the image. On success, the request callback stores response.info in the reused xingTanDetailData
 * and posts it; onDetailResut receives it on the main thread and sets tv_detail. The click
 * handlers read mUserInfo, so they depend on setInfo having run.
 */
package com.landelia.doulan.module.personalfunc.tuiguang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.api.AvatarUrls;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.pojo.shouyi.XingTanDesResponse;
import com.landelia.doulan.util.ApiRequester;
import com.landelia.doulan.util.ImageLoader;
import com.landelia.doulan.widget.activity.largepic.PicItem;
import com.google.gson.Gson;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;
import lib.okhttp.simple.RequestParam;
import lib.util.TextUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的推广
 *
 */
public class MyTuiGuangActivity extends BaseTitleActivity {

    private ImageView iv_back; //返回按钮
    private ImageView iv_code; //二维码
    private ImageView iv_share; //分享

    private TextView tv_code; //推广码
    private TextView tv_detail; //明细

    private UserCache mUserInfo; //用户信息
    /**
     * Created on the first successful reply, then overwritten and reposted on later ones.
     */
    private XingTanDetailData xingTanDetailData;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mytuiguang);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 注册 EventBus
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // queryDetail only starts a request and its result arrives later through EventBus, so
        // calling it before setInfo does not race with the view setup.
        queryDetail();
        setInfo();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        iv_back = (ImageView)findViewById(R.id.iv_back);
        tv_code = (TextView)findViewById(R.id.tv_code);
        iv_code = (ImageView)findViewById(R.id.iv_code);
        iv_share = (ImageView)findViewById(R.id.iv_share);

        tv_detail = (TextView)findViewById(R.id.tv_detail);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        iv_back.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        // All three views route to onClick, which picks the action by view id.
        iv_code.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_code:
                Intent currIntent1 = new Intent();
                PicItem item = new PicItem();
                // The enlarged-image screen gets a PicItem whose large and thumbnail paths are
                // both the QR address, passed as PICPATH.
                item.large = mUserInfo.qr_code;
                item.thum = mUserInfo.qr_code;
                currIntent1.putExtra("PICPATH", item);
                ActivityRouter.getRoute("LARGEPICACTIVITY").start(this, currIntent1);
                break;
            case R.id.iv_share:
                Intent currIntent = new Intent();
                // The share screen gets MODE 8, with the QR image as SHAREPIC and the QR link as
                // SHAREURL.
                currIntent.putExtra("MODE", 8);
                currIntent.putExtra("SHAREPIC",mUserInfo.qr_code);
                currIntent.putExtra("SHAREURL",mUserInfo.qr_link);
                ActivityRouter.getRoute("SHARECHOOSEACTIVITY").start(this, currIntent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // 注销 EventBus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // 设置信息
    private void setInfo() {
        // This is the only place mUserInfo is assigned.
        mUserInfo = UserCache.getInstance().getCache();
        // The user id is what is shown as the promotion code.
        tv_code.setText(mUserInfo.userid);
        ImageLoader.loadImage(this, iv_code, mUserInfo.qr_code);
    }

    // 星探明细
    private void queryDetail() {
        ApiRequester
                .getInstance(getApplication())
                .request(AvatarUrls.BASE_URL + "v2/xingtan/detail?", (RequestParam) null, new HttpCallback() {

                    @Override
                    public void onFailure(CallMessage message, Throwable throwable) {
                    }

                    @Override
                    public void onResponse(CallMessage message, String s) {
                        try {
                            XingTanDesResponse response = new Gson().fromJson(s,XingTanDesResponse.class);
                            // A non-"200" code is ignored as well, and parse exceptions are
                            // swallowed by the empty catch below.
                            if (response.getApi_code().equals("200")) {
                                if(xingTanDetailData == null) {
                                    xingTanDetailData = new XingTanDetailData();
                                }
                                // The same object is refilled on each success and posted, so the
                                // text update runs on the main thread through onDetailResut.
                                xingTanDetailData.detail = response.info;
                                // 更新到界面
                                EventBus.getDefault().post(xingTanDetailData);
                            }

                        } catch (Exception e) {
                        }
                    }
                });
    }

    // 更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailResut(XingTanDetailData data) {
        // When TextUtil.isEmpty reports the detail empty, the current text is left unchanged.
        if(!TextUtil.isEmpty(data.detail)) {
            tv_detail.setText(data.detail);
        }
    }
}
