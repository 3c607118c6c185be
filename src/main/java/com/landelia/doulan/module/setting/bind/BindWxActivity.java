/*
 * Binds a WeChat account. WxLoginApi runs the authorization, its result arrives as a sticky
 * SdkLoginData event, and WxBindManager then sends the returned ids to the server. WxBindManager's
 * progress comes back as WxBindData, which drives the progress dialog and closes the screen on
 * success. onActivityResult is forwarded to WxLoginApi so the authorization flow can finish.
 */
package com.landelia.doulan.module.setting.bind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landelia.commonbase.event.SdkLoginData;
import com.landelia.doulan.application.AppService;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.databinding.ActivityBindWxBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import thirdparty.social.login.api.WxLoginApi;

/**
 * 绑定微信：WxLoginApi 授权后由 WxBindManager 绑定
 */
public class BindWxActivity extends BaseTitleActivity {

    private ActivityBindWxBinding binding;
    private WxLoginApi wxApi;
    private WxBindManager bindManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any sticky login result left from an earlier flow is removed before registering.
        // Otherwise EventBus would deliver it to onSdkLogin at once and start a bind without a new
        // login.
        EventBus.getDefault().removeStickyEvent(SdkLoginData.class);
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        binding = ActivityBindWxBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        binding.leftRL.setOnClickListener(this);
        binding.tvChange.setOnClickListener(this);
        binding.rightRL.setOnClickListener(this);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        bindManager = new WxBindManager(getApplication());
        // The app id and secret come from AppService.configData, which must already be loaded when
        // this screen is created.
        wxApi = new WxLoginApi(getApplication(), AppService.configData.list.wx_appid, AppService.configData.list.wx_secret);
        wxApi.register();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == binding.leftRL) {
            finish();
        } else {
            // Every click except the back view, whether tvChange or rightRL, starts WeChat
            // authorization.
            wxApi.login(this);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSdkLogin(SdkLoginData data) {
        // The sticky event is consumed on arrival, so a later registration elsewhere does not see
        // the same login again.
        EventBus.getDefault().removeStickyEvent(data);
        // Results from other platforms, or failed logins, are dropped silently without any
        // message.
        if (data.sdk_platform == SdkLoginData.WX && data.sdk_status == SdkLoginData.SUCCESS) {
            bindManager.bindWechat(data.unionid, data.screen_name, data.access_token, data.profile_image_url);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindStatus(WxBindData status) {
        switch (status.status) {
            case WxBindData.START:
                showProgress();
                break;
            case WxBindData.NETERROR:
                dismissProgress();
                showNetException();
                break;
            case WxBindData.JSONERROR:
                dismissProgress();
                showJsonError();
                break;
            case WxBindData.APIERROR:
                dismissProgress();
                showApiError(status.msg);
                break;
            case WxBindData.SUCCESS:
                dismissProgress();
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the base class handles the result, so WxLoginApi sees results for the
        // login it started.
        wxApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
