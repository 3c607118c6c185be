/*
 * Alipay withdrawal screen: shows the amount passed in the "money" extra, asks AlipayWithdrawApi
 * for the user's Alipay binding, and updates its button text, nickname and delete link when a
 * BindAliEvent arrives on the main thread. The latest event is kept in bindEvent and decides what
 * taps do. With a bound account the main button requests a withdrawal of the shown amount.
 * Otherwise it starts Alipay authorization, and a successful auth code is handed to
 * authorizeAlipayUser. A nested dialog confirms unbinding the account.
 */
package com.landelia.doulan.newpro.module.get_money;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.AuthTask;
import com.landelia.commonbase.dialog.base.BaseDialog2;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarryMoneyAddAccountActivity extends BaseTitleActivity {

    //提现添加支付宝账户

    ImageView submitButton;
    RelativeLayout backLayout;
    TextView amountView,buttonTextView,deleteAccountView,nicknameView;

    /**
     * Created in onFindView with the application context, and used for the info request,
     * authorization, withdrawal and unbinding.
     */
    AlipayWithdrawApi accountManager;

    LinearLayout bindAliLayout;

    public static final String blankValue = "";

    /**
     * 商户应用ID
     */
    public static final String appId = "YOUR_ALIPAY_APP_ID";


    /**
     * 商户PID
     */
    public static final String sellerPid = "YOUR_ALIPAY_PID";

    /**
     * 商户RSA PRIVATE私钥，用于签名
     */
    public static final String rsaPrivateKey = "YOUR_RSA_PRIVATE_KEY";

    /**
     * 当前时间毫秒数的字符串
     */
    public static final String timestamp = System.currentTimeMillis() + blankValue;


    /**
     * Latest binding state from onReceiver. It is null until the first event arrives; until then
     * the bind row ignores taps and the main button starts authorization.
     */
    BindAliEvent bindEvent;

    /**
     * Sets the target class on the given Intent so its extras, such as "money", reach onInitViews;
     * a null Intent is replaced by an empty one.
     */
    public static void open(Context ctx, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(ctx, CarryMoneyAddAccountActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; while registered, onReceiver gets each
        // BindAliEvent posted on the default bus.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_carry_money_add_account);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        deleteAccountView=findViewById(R.id.tv_del_account);
        submitButton=findViewById(R.id.iv_btn_bg);
        backLayout=findViewById(R.id.leftRL);
        nicknameView=findViewById(R.id.tv_nick_ali);
        amountView=findViewById(R.id.tv_amount);
        buttonTextView=findViewById(R.id.tv_btn_txt);
        accountManager=new AlipayWithdrawApi(getApplication());
        bindAliLayout=findViewById(R.id.bind_aliLL);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // A missing or empty extra shows "0". The withdraw call later reads this view's text, so
        // the displayed value is the amount requested.
        String moneyStr=getIntent().getStringExtra("money");
        if (TextUtils.isEmpty(moneyStr)){
            moneyStr="0";
        }
        amountView.setText(moneyStr);

        //获取支付宝账户信息
        accountManager.getAlipayUserInfo();

    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);

        deleteAccountView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        bindAliLayout.setOnClickListener(this);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }


    /**
     * 支付宝账户授权业务
     */
    public void requestAlipayAuth() {
        // Returns without any message if any of the four values is empty. The timestamp is fixed
        // when the class loads, so every request in the same process uses the same value.
        if (TextUtils.isEmpty(sellerPid) || TextUtils.isEmpty(appId)
                || TextUtils.isEmpty(rsaPrivateKey) || TextUtils.isEmpty(timestamp)) {
            return;
        }
		// 将参数拼接成字符串
		Map<String, String> params=AlipayAuthUtils.buildAuthInfoMap(sellerPid, appId, timestamp,true);
		String info=AlipayAuthUtils.buildOrderParam(params);
		// 获取签名
		String sign = AlipayAuthUtils.getSign(params,rsaPrivateKey,true);
       // The signed request string is the built parameter string followed by "&" and the
       // signature.
       final  String orderInfo = info + "&" + sign;
		// authV2 is a blocking SDK call, so it runs on the new thread started below rather than on
		// the UI thread.
		Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
              //构造authTask对象
                AuthTask authTask = new AuthTask(CarryMoneyAddAccountActivity.this);
                //调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(orderInfo, true);
                AuthResult authResult = new AuthResult(result, true);
                String resultStatus = authResult.getResultStatus();
                // resultStatus 为“9000”且result_code为“200”则代表授权成功
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    // 获取授权码，交给服务端接口
                    String authCode = authResult.getAuthCode();
                    showToastLong("授权成功");
                    // The auth code goes to the API; the screen itself changes only when a later
                    // BindAliEvent reaches onReceiver.
                    accountManager.authorizeAlipayUser(authCode);

                } else {
                    showToastLong("授权失败");
                }
            }
        };
        // 在子线程中调用授权
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()){
            case R.id.leftRL:
                finish();
                break;
            case R.id.tv_del_account:
                new DeleteAccountDialog(this).show();
                break;
            case R.id.bind_aliLL:
                // Taps are ignored until the binding state is known, and also when an account is
                // already bound.
                if (bindEvent!=null&&!bindEvent.isBind){
                    requestAlipayAuth();
                }
                break;
            case R.id.iv_btn_bg:
                // A null bindEvent falls to the else branch, so before any state arrives this
                // button starts authorization instead of doing nothing.
                if (bindEvent!=null&&bindEvent.isBind){
                    //请求提现
                    accountManager.withdraw(amountView.getText().toString());
                }else{
                    //授权
                    requestAlipayAuth();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiver(BindAliEvent event) {

        // Stored so onClick can choose between withdrawing and authorizing. data is read only in
        // the bound case.
        bindEvent=event;
        if (event.isBind){
            buttonTextView.setText("提现");
            deleteAccountView.setVisibility(View.VISIBLE);
            nicknameView.setText(event.data.alipay_nickname);
        } else {
            buttonTextView.setText("添加支付宝账号以提现");
            deleteAccountView.setVisibility(View.GONE);
            nicknameView.setText("");
        }
    }

    /**
     * An inner, non-static class, so confirm can use the activity's accountManager. Confirming
     * unbinds and closes; the activity's views are not changed here.
     */
    class DeleteAccountDialog extends BaseDialog2 {
        TextView confirmButton,cancelButton;

        public DeleteAccountDialog( @NonNull Context context) {
            super(context);
        }

        @Override
        protected void onSetContentView(Bundle savedInstanceState) {
            setContentView(R.layout.dialog_del_zfb_acount);
        }

        @Override
        protected void onFindView(Bundle savedInstanceState) {
            initWindow(1f, 0, Gravity.CENTER);
            confirmButton=findViewById(R.id.tv_confirm);
            cancelButton=findViewById(R.id.tv_cancel);

        }

        @Override
        protected void afterOnCreate(Bundle savedInstanceState) {

        }

        @Override
        protected void onSetListener(Bundle savedInstanceState) {
            super.onSetListener(savedInstanceState);
            confirmButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);

            switch (view.getId()){
                // Dismisses right after starting the unbind, without waiting for its result.
                case R.id.tv_confirm:
                    //取消授权账号
                    accountManager.unbindAlipayAccount();

                    dismiss();
                    break;
                case R.id.tv_cancel:
                    dismiss();
                    break;
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Ends event delivery, so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
