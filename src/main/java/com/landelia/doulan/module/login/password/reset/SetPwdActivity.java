/*
 * Runs the set-password screen: it finds its views by id, passes both password fields to
 * SetPwdRequest, and reacts to the PwdData events it posts, shown on the main thread as a progress
 * dialog, toasts, and closing on success. The activity registers with EventBus before
 * super.onCreate and unregisters in onDestroy.
 */
package com.landelia.doulan.module.login.password.reset;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetPwdActivity extends BaseTitleActivity  {

    private ImageView backButton;
    private EditText pwdInput;
    private EditText pwdConfirmInput;
    private TextView submitButton;
    /**
     * Created on the first submit and reused, so its busy flag blocks a second submit while one is
     * pending.
     */
    private SetPwdRequest request;
    private void submit() {
        if(request == null) {
            request = new SetPwdRequest(getApplication());
        }
        // The confirmation defaults to the password itself; if the layout has no et_pwd_confirm
        // view, findViewById yields null and the match check then compares the field with itself.
        String confirm = pwdInput.getText().toString();
        if(pwdConfirmInput != null) {

            confirm = pwdConfirmInput.getText().toString();
        } 
        request.submit(pwdInput.getText().toString(), confirm);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch(v.getId()) {
            // right_view is the back icon found in onFindView.
            case R.id.right_view:
                finish();
                break;
            case R.id.submitButton:
                submit();
                break;
        }
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(R.color.status_bar_color).navigationBarColor(R.color.main_nav_color).init();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        // The casts throw if the layout's view types differ. right_view and submitButton must
        // exist, because onSetListener calls methods on them; only et_pwd_confirm may be missing.
        backButton = (ImageView)findViewById(R.id.right_view);
        pwdInput = (EditText)findViewById(R.id.et_pwd);
        pwdConfirmInput = (EditText)findViewById(R.id.et_pwd_confirm);
        submitButton = (TextView)findViewById(R.id.submitButton);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPwdStatus(PwdData state) {
        // Same handling as the forgot-password screen: START opens progress, server outcomes close
        // it, and validation statuses only toast since they are posted before START.
        switch(state.status) {
            case PwdData.START:
                showProgress();
                break;
            case PwdData.NETERROR:
                dismissProgress();
                showNetException();
                break;
            case PwdData.JSONERROR:
                dismissProgress();
                showJsonError();
                break;
            case PwdData.APIERROR:
                dismissProgress();
                showApiError(state.msg);
                break;
            case PwdData.SUCCESS:
                dismissProgress();
                showToastLong(getResources().getString(R.string.SetPwd_tip_success));
                finish();
                break;
            case PwdData.PWDNULL:
                showToastLong(getResources().getString(R.string.SetPwd_tip_pwd));
                break;
            case PwdData.PWDERROR:
                showToastLong(getResources().getString(R.string.SetPwd_tip_pwdconfirm));
                break;
        }
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setpwd);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.status_bar_color).statusBarDarkFont(true).navigationBarColor(R.color.main_nav_color).init();
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        // Relies on onFindView having already found backButton and submitButton; if either is
        // null, this throws.
        super.onSetListener(savedInstanceState);
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }
}
