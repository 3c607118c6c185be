/*
 * Runs the registration screen: mobile number, SMS code, password and password confirmation.
 * MobileCodeHelper is set up in afterOnCreate, sends code requests and reports progress as
 * CodeStatusData events. RegistHelper.regist takes the form values and reports RegistData events.
 * Their status drives the progress dialog, the toasts, and closing the screen on success. Both
 * event types arrive through EventBus on the main thread. The activity registers before
 * super.onCreate, then unregisters and releases the code helper in onDestroy.
 */
package com.landelia.doulan.module.login.regist;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.module.getcode.CodeStatusData;
import com.landelia.doulan.module.getcode.MobileCodeHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：注册界面
 */
public class RegistActivity extends BaseTitleActivity {

    /**
     * Created and initialised in afterOnCreate; sendCode does nothing while it is null.
     */
    private MobileCodeHelper mobileCodeHelper;
    /**
     * Created on the first submit and reused after that.
     */
    private RegistHelper registHelper;

    private EditText et_mobile;
    private EditText et_code;
    private EditText et_pwd;
    private EditText et_pwd_confirm;
    private TextView tv_sendcode;
    private TextView tv_submit;
    private ImageView iv_back;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers before super.onCreate so the code helper's events have a subscriber from the
        // start.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        if (mobileCodeHelper == null) {
            mobileCodeHelper = new MobileCodeHelper(getApplication());
        }
        // init here pairs with release in onDestroy.
        mobileCodeHelper.init();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        iv_back = this.findViewById(R.id.iv_back);
        et_pwd = this.findViewById(R.id.et_pwd);
        et_pwd_confirm = this.findViewById(R.id.et_pwd_confirm);
        et_mobile = this.findViewById(R.id.et_mobile);
        et_code = this.findViewById(R.id.et_code);
        tv_sendcode = this.findViewById(R.id.tv_sendcode);
        tv_submit = this.findViewById(R.id.tv_submit);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        iv_back.setOnClickListener(this);
        tv_sendcode.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sendcode:
                sendCode();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mobileCodeHelper != null) {
            mobileCodeHelper.release();
        }
        super.onDestroy();
    }

    private void sendCode() {
        if (mobileCodeHelper == null) {
            return;
        }
        // The number is passed as typed; this method does no checking of its own.
        String mobile = et_mobile.getText().toString();
        mobileCodeHelper.requestCode(mobile);
    }

    private void submit() {
        if (registHelper == null) {
            registHelper = new RegistHelper(getApplication());
        }
        String pwd = et_pwd.getText().toString();
        // If the layout has no confirmation field, the confirmation defaults to the password, so
        // the two values passed are identical.
        String pwd_confirm = pwd;
        if (et_pwd_confirm != null) {
            pwd_confirm = et_pwd_confirm.getText().toString();
        }
        // The arguments go in the order mobile, code, password, confirmation; every outcome
        // returns as a RegistData event handled in onRegistStatus.
        registHelper.regist(et_mobile.getText().toString(), et_code.getText().toString()
                , et_pwd.getText().toString(), pwd_confirm);
    }

    // status: 0 mobile error, 1 code sent, 2 counting down, 3 countdown finished,
    // 4 network error, 5 api error, 6 json error
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeStatus(CodeStatusData status) {
        if (status.status == 0) {
            showToastLong(getResources().getString(R.string.Regist_tip_mobile));
        } else if(status.status == 1)
        {
            showToastLong(getResources().getString(R.string.Regist_tip_codeok));
        }else if (status.status == 2) {
            // Status 2 puts the countdown text on the send button; status 3 puts back the normal
            // label.
            tv_sendcode.setText(status.time);
        } else if (status.status == 3) {
            tv_sendcode.setText(getResources().getString(R.string.Regist_txt_getcode));
        } else if (status.status == 4) {
            showNetException();
        } else if (status.status == 5) {
            showApiError(status.msg);
        } else if (status.status == 6) {
            showJsonError();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegistStatus(RegistData status) {
        // START opens the progress dialog; the network, JSON and API errors and SUCCESS close it,
        // and SUCCESS also finishes the screen. The input statuses MOBILENULL, PWDERROR, CODENULL
        // and PWDNULL only show a toast and leave the dialog as it is.
        switch (status.status) {
            case RegistData.START:
                showProgress();
                break;
            case RegistData.NETERROR:
                dismissProgress();
                showNetException();
                break;
            case RegistData.JSONERROR:
                dismissProgress();
                showJsonError();
                break;
            case RegistData.APIERROR:
                dismissProgress();
                showApiError(status.msg);
                break;
            case RegistData.SUCCESS:
                dismissProgress();
                finish();
                break;
            case RegistData.MOBILENULL:
                showToastLong(getResources().getString(R.string.Regist_tip_mobile));
                break;
            case RegistData.PWDERROR:
                showToastLong(getResources().getString(R.string.Regist_tip_pwdconfirm));
                break;
            case RegistData.CODENULL:
                showToastLong(getResources().getString(R.string.Regist_tip_code));
                break;
            case RegistData.PWDNULL:
                showToastLong(getResources().getString(R.string.Regist_tip_pwd));
                break;
        }
    }
}
