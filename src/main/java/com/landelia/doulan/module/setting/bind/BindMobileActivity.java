/*
 * Binds a phone number in two steps. SendCodeManager sends an SMS code and counts down, and
 * MobileBinder submits the number, password and code. Both report back through EventBus:
 * CodeStatusData drives toasts and the label of the send-code view, and MobileBindData drives the
 * progress dialog and closes the screen on success. The activity is registered from onCreate until
 * onDestroy, which also stops the code helper.
 */
package com.landelia.doulan.module.setting.bind;

import android.os.Bundle;
import android.view.View;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.databinding.ActivityBindMobileBinding;
import com.landelia.doulan.module.getcode.CodeStatusData;
import com.landelia.doulan.module.getcode.SendCodeManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的绑定手机：发送短信验证码后由 MobileBinder 绑定手机号
 */
public class BindMobileActivity extends BaseTitleActivity {

    private ActivityBindMobileBinding binding;
    private SendCodeManager codeHelper;
    private MobileBinder mobileBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration precedes super.onCreate, so the subscription is in place before the base
        // creation steps run.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        binding = ActivityBindMobileBinding.inflate(getLayoutInflater());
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
        // Both helpers exist only after afterOnCreate, so clicks and onDestroy rely on this having
        // run.
        codeHelper = new SendCodeManager(getApplication());
        // Called right after the helper is built, so any countdown state it holds can update the
        // label through CodeStatusData status 2.
        codeHelper.restoreCountdown();
        mobileBinder = new MobileBinder(getApplication());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == binding.leftRL) {
            finish();
        } else if (v == binding.tvChange) {
            codeHelper.sendBindCode(binding.btn0.getText().toString().trim());
        } else if (v == binding.rightRL) {
            // The phone (btn0) and code (btn1) are trimmed, but the password from etPwd is passed
            // exactly as typed.
            mobileBinder.bindPhone(binding.btn0.getText().toString().trim(), binding.etPwd.getText().toString(),
                    binding.btn1.getText().toString().trim());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeStatus(CodeStatusData status) {
        // Statuses 0, 1 and 4–6 only show messages. Status 2 shows the remaining seconds on
        // tvChange, for example "(42s)", and status 3 restores the send-code label. Any other
        // value is ignored.
        switch (status.status) {
            case 0:
                showToastLong(getResources().getString(R.string.Regist_tip_mobile));
                break;
            case 1:
                showToastLong(getResources().getString(R.string.Regist_tip_codeok));
                break;
            case 2:
                binding.tvChange.setText("(" + status.time + "s)");
                break;
            case 3:
                binding.tvChange.setText(getResources().getString(R.string.Regist_txt_getcode));
                break;
            case 4:
                showNetException();
                break;
            case 5:
                showApiError(status.msg);
                break;
            case 6:
                showJsonError();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindStatus(MobileBindData status) {
        switch (status.status) {
            // START shows the progress dialog. Every outcome below except CODENULL dismisses it
            // first.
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
            case MobileBindData.JSONERROR:
                dismissProgress();
                showJsonError();
                break;
            case MobileBindData.APIERROR:
                dismissProgress();
                showApiError(status.msg);
                break;
            case MobileBindData.SUCCESS:
                // Success just closes the screen; this class keeps no result of its own.
                dismissProgress();
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The null check covers destruction before afterOnCreate created the helper.
        if (codeHelper != null) {
            codeHelper.stop();
        }
        super.onDestroy();
    }
}
