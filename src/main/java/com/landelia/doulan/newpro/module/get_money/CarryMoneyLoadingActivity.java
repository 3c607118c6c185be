/*
 * Screen shown while a withdrawal is being processed; it only inflates its layout and closes when
 * the back area is tapped.
 */
package com.landelia.doulan.newpro.module.get_money;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;

public class CarryMoneyLoadingActivity extends BaseTitleActivity {

    //提现处理中页面

    RelativeLayout backLayout;

    /**
     * Builds a fresh explicit Intent, so this screen receives no extras.
     */
    public static void open(Context ctx) {
        ctx.startActivity(new Intent(ctx, CarryMoneyLoadingActivity.class));
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_carry_money_loading);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        backLayout=findViewById(R.id.leftRL);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        backLayout.setOnClickListener(this);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the back area is wired up, in onSetListener, so it is the only view handled here.
        switch (view.getId()){
            case R.id.leftRL:
                finish();
                break;
        }
    }

}
