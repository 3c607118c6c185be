/*
 * Shows a translucent screen with one tip text, read from the "TIPTXT" extra, and closes it when
 * the background layout is tapped. afterOnCreate fills the text from mTip and tv_tip, so it
 * depends on onGetIntent and onFindView having run first.
 */
package com.landelia.doulan.widget.activity.tip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.doulan.application.activity.BaseTransActivity;
import com.landelia.tbs.R;

import lib.util.StringUtils;

/**
 * 可关闭的提示界面
 **/
public class TipCanCloseActivity extends BaseTransActivity {

    /**
     * 提示文本
     */
    private TextView tv_tip;
    /**
     * 背景
     */
    private RelativeLayout parentRL;
    /**
     * 提示的文本
     */
    private String mTip;

    /**
     * A null intent is replaced by an empty one, which carries no "TIPTXT", so afterOnCreate then
     * calls finish().
     */
    public static void startFrom(Activity activity, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(activity, TipCanCloseActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        if (StringUtils.isEmpty(mTip)) {
            this.finish();
        }
        tv_tip.setText(mTip);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only taps on parentRL, the full background, dismiss the tip; every click still goes to
        // the base handler first.
        if (v.getId() == R.id.parentRL) {
            this.finish();
        }
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        tv_tip = findViewById(R.id.tv_tip);
        parentRL = findViewById(R.id.parentRL);
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        mTip = intent.getStringExtra("TIPTXT");
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(com.landelia.doulan.R.layout.activity_tip_canclose);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        parentRL.setOnClickListener(this);
    }
}
