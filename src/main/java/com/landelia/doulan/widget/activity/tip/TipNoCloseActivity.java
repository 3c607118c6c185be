/*
 * Shows the same kind of tip screen as the closable variant, reading the text from the "TIPTXT"
 * extra, but it has no tap listener and swallows the back key, so the user cannot dismiss it. The
 * exit shown here is finish() in afterOnCreate, taken when the tip is empty.
 */
package com.landelia.doulan.widget.activity.tip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.landelia.doulan.application.activity.BaseTransActivity;
import com.landelia.tbs.R;

import lib.util.StringUtils;

/**
 * 不可关闭的提示界面
 **/
public class TipNoCloseActivity extends BaseTransActivity {

    private TextView tv_tip;
    /**
     * 提示的文本
     */
    private String mTip;

    /**
     * A null intent is replaced by an empty one, which has no tip, so the screen calls finish() on
     * creation.
     */
    public static void startFrom(Activity activity, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(activity, TipNoCloseActivity.class);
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
    protected void onFindView(Bundle savedInstanceState) {
        tv_tip = findViewById(R.id.tv_tip);
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        mTip = intent.getStringExtra("TIPTXT");
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(com.landelia.doulan.R.layout.activity_tip_noclose);
    }

    @Override
    public void onBackPressed() {
        //屏蔽返回键，提示不可关闭
    }

}
