/*
 * Binds a mobile number to the sign-in profile passed in the intent (nick name, unionid, avatar,
 * gender). It first tries a one-key authorization page and falls back to an SMS code form when
 * that page fails to open or its theme callback's onShow fires. onCreate registers for EventBus
 * and opens the authorization page. SendCodeManager reports code-sending progress as
 * CodeStatusData events and MobileBinder reports the login outcome as MobileBindData events, both
 * handled here on the main thread. A successful bind opens KMainActivity and finishes this screen.
 */
package com.landelia.doulan.module.setting.bind;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.cmic.sso.sdk.activity.LoginAuthActivity;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.databinding.ActivityLoginBindMobileBinding;
import com.landelia.doulan.callback.ShowHideResetCallback;
import com.landelia.doulan.kotlin.activity.KMainActivity;
import com.landelia.doulan.kotlin.view.CustomDialog;
import com.landelia.doulan.kotlin.view.DialogHelper;
import com.landelia.doulan.module.getcode.CodeStatusData;
import com.landelia.doulan.module.getcode.SendCodeManager;
import com.landelia.doulan.util.AppForegroundTracker;
import com.landelia.doulan.util.OtherWayDialogs;
import com.gyf.immersionbar.ImmersionBar;

import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the TextWatcher for both input fields, so an edit in either one re-runs afterTextChanged
 * and re-evaluates the submit button.
 */
public class LoginBindMobileActivity extends BaseTitleActivity implements TextWatcher {

    private CustomDialog dialog;
    private TextView tvAgain;

    private ActivityLoginBindMobileBinding binding;
    private SendCodeManager codeHelper;
    private String nickName;
    private String unionId;
    private String avatar;
    private String gender;
    /**
     * Created lazily by either the one-key result or the SMS submit, then reused for later
     * attempts.
     */
    private MobileBinder mobileBinder;
    /**
     * Starts true and is cleared by authListener once a LoginAuthActivity comes to the foreground.
     */
    private Boolean authPageShown = true;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        // Initializes the tracker and registers authListener, removing it first; onDestroy removes
        // it again.
        AppForegroundTracker.init((Application) getApplicationContext());
        AppForegroundTracker.removeListener(authListener);
        AppForegroundTracker.addListener(authListener);
        binding = ActivityLoginBindMobileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Uses light status-bar icons here; openAuthPage's callback later re-initializes the bar
        // with dark icons and fitsSystemWindows.
        ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.main_nav_color).init();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {

    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // codeHelper is built once per instance, and restoreCountdown runs on every afterOnCreate;
        // any countdown reaches the screen only as CodeStatusData events, which onCodeStatus
        // handles.
        if (codeHelper == null) {
            codeHelper = new SendCodeManager(getApplication());
        }
        codeHelper.restoreCountdown();
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);

    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        binding.title.firstIcon.setOnClickListener(this);
        binding.tvLoginFail.setOnClickListener(this);
        binding.bindMInBtn.setOnClickListener(this);
        binding.etCode.addTextChangedListener(this);
        binding.etPhone.addTextChangedListener(this);
        // The submit button starts gray and unclickable; only afterTextChanged turns it blue and
        // clickable once both fields hold enough characters.
        binding.bindMInBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_gray_8_all_b));
        binding.bindMInBtn.setClickable(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // After the base-class handling, tvLoginFail sends a code, bindMInBtn submits the SMS
        // bind, and tv_again from the showBindDialog dialog dismisses that dialog; other ids, such
        // as the title icon, get only the super handling.
        switch (v.getId()) {
            case R.id.tvLoginFail:   //发送验证码
                requestVerifyCode();
                break;
            case R.id.bindMInBtn:
                submitBind();
                break;
            case R.id.tv_again:
                DialogHelper.dismiss(dialog);
                break;
        }
    }

    /**
     * Acts only when a LoginAuthActivity reaches the foreground, logging its component and
     * clearing authPageShown; the background and destroy callbacks do nothing.
     */
    AppForegroundTracker.ForegroundListener authListener = new AppForegroundTracker.ForegroundListener() {
        @Override
        public void onForeground(Activity activity) {
            Logger.e(activity.getComponentName().toString());
            if (activity instanceof LoginAuthActivity) {
                Logger.e(activity.getComponentName().toString());
                if (authPageShown) {
                    authPageShown = false;
                }
            }
        }

        @Override
        public void onBackground(Activity activity) {
        }

        @Override
        public void onActivityDestroyed2(Activity activity) {
        }
    };

    /**
     * Applies the authorization page theme, then opens the page. The theme's onShow callback
     * closes the page and reveals this activity's SMS form.
     */
    private void openAuthPage() {
        OneKeyLoginManager.getInstance().setAuthThemeConfig(OtherWayDialogs.createOtherWayVerifyConfig(this, true, new ShowHideResetCallback() {
            @Override
            public void onShow() {
                showLoginPage();
            }

            @Override
            public void onHide() {
            }

            @Override
            public void onReset() {
            }
        }));//自定义授权页面
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int _code, String _result) {
                // Status 1000 means the page opened; on any other code the root layout is made
                // visible so the SMS form is usable. In both cases the bar is re-initialized
                // afterwards.
                if (1000 == _code) {
                    Logger.e("创蓝闪验拉起授权页成功： _code==" + _code + "   _result==" + _result);
                } else {
                    binding.getRoot().setVisibility(View.VISIBLE);
                    Logger.e("创蓝闪验拉起授权页失败： _code==" + _code + "   _result==" + _result);
                }
                ImmersionBar.with(LoginBindMobileActivity.this).fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(R.color.status_bar_color).navigationBarColor(R.color.main_nav_color).init();

            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int _code, String _result) {
                // Code 1011 finishes this activity. Code 1000 carries a JSON result whose token is
                // sent with method 1 and isOneClick true, so MobileBinder posts the token instead
                // of code and mobile. Any other code only hides the loading indicator.
                if (1011 == _code) {
                    Logger.e("创蓝闪验用户点击授权页返回： _code==" + _code + "   _result==" + _result);
                    if (_code == 1011) {
                        finish();
                    }
                } else if (1000 == _code) {
                    Logger.e("创蓝闪验用户点击登录获取token成功： _code==" + _code);
                    JSONObject jsonObj = JSON.parseObject(_result);
                    String token = jsonObj.getString("token");
                    OneKeyLoginManager.getInstance().setLoadingVisibility(false);
                    if (mobileBinder == null) {
                        mobileBinder = new MobileBinder(getApplication());
                    }
                    mobileBinder.wechatMobileLogin(token, "1", nickName, unionId, "", "", avatar, gender, true);
                } else {
                    Logger.e("创蓝闪验用户点击登录获取token失败： _code==" + _code + "   _result==" + _result);
                    OneKeyLoginManager.getInstance().setLoadingVisibility(false);
                }
            }
        });


    }

    //显示绑定提示弹框
    private void showBindDialog(Context context) {
        // Kept in the field so onClick can dismiss it when tv_again is tapped.
        dialog = DialogHelper.createWithParams(context, R.layout.dialog_login_bind, R.style.Theme_Dialog_Black, Gravity.CENTER);
        tvAgain = dialog.findViewById(R.id.tv_again);
        tvAgain.setOnClickListener(this);
    }

    /**
     * Closes the one-key authorization page, then makes this layout visible so the SMS form takes
     * its place.
     */
    private void showLoginPage() {
        OneKeyLoginManager.getInstance().finishAuthActivity();
        binding.getRoot().setVisibility(View.VISIBLE);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Reads etCode as the target number: it is the field the layout labels 请输入手机号 (see
     * afterTextChanged).
     */
    private void requestVerifyCode() {
        // codeHelper is set in afterOnCreate; before that, a tap sends nothing.
        if (codeHelper == null) {
            return;
        }
        codeHelper.sendBindCode(binding.etCode.getText().toString());
    }

    private void submitBind() {
        if (mobileBinder == null) {
            mobileBinder = new MobileBinder(getApplication());
        }
        // The SMS path sends method "2" with an empty token. The etPhone (code) and etCode (phone)
        // values go in the positions that wechatMobileLogin calls code and phone.
        mobileBinder.wechatMobileLogin("", "2", nickName, unionId,
                binding.etPhone.getText().toString(),
                binding.etCode.getText().toString(), avatar, gender, false);
    }

    /**
     * Maps SendCodeManager status codes. 0 asks for a mobile number and 1 confirms the code was
     * sent. 2 shows the countdown and 3 restores the get-code label. 4, 5 and 6 show network, API
     * and JSON errors, with 5 using the server message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeStatus(CodeStatusData status) {
        switch (status.status) {
            case 0:
                showToastLong(getResources().getString(R.string.Regist_tip_mobile));
                break;
            case 2:
                // Each countdown tick grays the label and shows the remaining seconds; for
                // example, time 45 gives (45s). The label keeps its click listener, so tapping it
                // still calls requestVerifyCode.
                binding.tvLoginFail.setTextColor(Color.parseColor("#FFDDDDDD"));
                binding.tvLoginFail.setText("(" + status.time + "s)");
                break;
            case 3:
                binding.tvLoginFail.setTextColor(Color.parseColor("#FF5F91FF"));
                binding.tvLoginFail.setText(getResources().getString(R.string.Regist_txt_getcode));
                break;
            case 4:
                showNetException();
                break;
            case 1:
                showToastLong(getResources().getString(R.string.Regist_tip_codeok));
                break;
            case 6:
                showJsonError();
                break;
            case 5:
                showApiError(status.msg);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Enables submit only when etPhone (the code field) has at least 6 trimmed characters and
        // etCode (the phone field) has at least 11. For example, an 11-digit number in etCode and a
        // 6-digit code in etPhone enables it.
        if (!TextUtils.isEmpty(binding.etPhone.getText().toString().trim()) && binding.etPhone.getText().toString().trim().length() >= 6
                && !TextUtils.isEmpty(binding.etCode.getText().toString().trim()) && binding.etCode.getText().toString().trim().length() >= 11) {
            binding.bindMInBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_blue_8_ripple));
            binding.bindMInBtn.setClickable(true);
        } else {
            binding.bindMInBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_gray_8_all_b));
            binding.bindMInBtn.setClickable(false);

        }
    }

    /**
     * START shows progress, and every outcome except MOBILENULL and CODENULL dismisses it; those
     * two only show a toast. On SUCCESS the authorization page is closed, KMainActivity opens with
     * isVisible true, and this screen finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegistStatus(MobileBindData status) {
        switch (status.status) {
            case MobileBindData.MOBILENULL:
                showToastLong(getResources().getString(R.string.Regist_tip_mobile));
                break;
            case MobileBindData.START:
                showProgress();
                break;
            case MobileBindData.CODENULL:
                showToastLong(getResources().getString(R.string.Regist_tip_code));
                break;
            case MobileBindData.NETERROR:
                dismissProgress();
                showNetException();
                break;
            case MobileBindData.SUCCESS:
                dismissProgress();
                OneKeyLoginManager.getInstance().finishAuthActivity();
                Intent in = new Intent(this, KMainActivity.class);
                in.putExtra("isVisible", true);
                startActivity(in);
                finish();
                break;
            case MobileBindData.JSONERROR:
                dismissProgress();
                showJsonError();
                break;
            case MobileBindData.APIERROR:
                dismissProgress();
                showApiError(status.msg);
                break;
        }
    }

    /**
     * Registers for EventBus before opening the authorization page so results posted from its
     * callbacks are received. The profile extras are read after openAuthPage, but they are used
     * only when a login request is built later in a callback or a click.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        openAuthPage();
        nickName = getIntent().getStringExtra("nick_name");
        unionId = getIntent().getStringExtra("unionid");
        avatar = getIntent().getStringExtra("avatar");
        gender = getIntent().getStringExtra("gender");
    }

    /**
     * Unregisters from EventBus, stops the code countdown and removes authListener, undoing what
     * onCreate, afterOnCreate and onSetContentView set up.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (codeHelper != null) {
            codeHelper.stop();
        }
        AppForegroundTracker.removeListener(authListener);
        super.onDestroy();
    }
}
