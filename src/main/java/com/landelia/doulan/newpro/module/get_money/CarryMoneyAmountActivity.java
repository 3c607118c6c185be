/*
 * Lets the user choose how much to withdraw. The available amount arrives in the "money" extra,
 * appears in the input hint, and can be copied into the field with the fill-max button. The
 * confirm button passes the entered text on as the "money" extra to CarryMoneyAddAccountActivity.
 * A text watcher swaps the confirm button's image as the field becomes empty or non-empty, and a
 * tip line is taken from the cached config.
 */
package com.landelia.doulan.newpro.module.get_money;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.pojo.config.ConfigCache;

public class CarryMoneyAmountActivity extends BaseTitleActivity {

    //提现页面

    ImageView submitButton;
    RelativeLayout backLayout;
    EditText amountEdit;
    TextView fillMaxButton,tipView;

    /**
     * Available amount. It stays "0" until onGetIntent replaces it, and a missing or empty extra
     * also leaves it as "0".
     */
    String moneyAmount="0";

    public static void open(Context ctx, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(ctx, CarryMoneyAmountActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_carry_money_amount);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        submitButton=findViewById(R.id.iv_btn_bg);
        backLayout=findViewById(R.id.leftRL);
        amountEdit=findViewById(R.id.et_amount);
        fillMaxButton=findViewById(R.id.tv_max_amount);
        // The tip view id is taken from the com.landelia.tbs R class, not this app's R.
        tipView=findViewById(com.landelia.tbs.R.id.tv_tip);
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        moneyAmount=intent.getStringExtra("money");
        if (TextUtils.isEmpty(moneyAmount)){
            moneyAmount="0";
        }

    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        tipView.setText(ConfigCache.getCache(getApplication()).list.tixian_msg);
        // For example, a "money" extra of "12.50" gives the hint 本次可提现12.50元.
        amountEdit.setHint("本次可提现"+moneyAmount+"元");
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        submitButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        fillMaxButton.setOnClickListener(this);
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only changes the button image: any text selects the first gradient drawable and
                // an empty field selects the other. Clicks are handled the same way in both
                // states.
                if (s.length()>0){
                    submitButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.gradients_22e5ef_a281f1));
                }else{
                    submitButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.gradients_8822e5ef_88a281f1));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.leftRL:
                finish();
                break;
            case R.id.tv_max_amount:
                // Fills the field with the full available amount, which also fires the watcher and
                // switches the button image.
                amountEdit.setText(moneyAmount);
                break;
            case R.id.iv_btn_bg:
                // Only an empty field is rejected. The text is not parsed or compared with
                // moneyAmount, so it is forwarded as typed.
                if (TextUtils.isEmpty(amountEdit.getText().toString())){
                    showToastLong("请输入提现金额");
                    return;
                }
                Intent intent=new Intent();
                intent.putExtra("money",amountEdit.getText().toString());
                // The next screen shows this value and later sends it as the withdrawal amount.
                CarryMoneyAddAccountActivity.open(this,intent);
                break;
        }
    }
}
