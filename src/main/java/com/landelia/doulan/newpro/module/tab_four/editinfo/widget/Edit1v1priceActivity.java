/*
 * Asks for the 1v1 video price and returns it to the caller under the PRICE extra with RESULT_OK.
 * The price unit label comes from the text cache's balance_name. Empty input shows a tip and keeps
 * the page open. Any other input is checked as a long: values of zero or below, and text that
 * cannot be parsed, are replaced with "15" before the result is returned.
 */
package com.landelia.doulan.newpro.module.tab_four.editinfo.widget;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.cache.txt.TxtCache;

/**
 * 编辑1v1视频价格
 *
 */
public class Edit1v1priceActivity extends BaseTitleActivity {

    private ImageView iv_back;
    private TextView tv_submit;
    private TextView tv_balancename;

    private EditText et_what;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit1v1price);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_balancename = (TextView) findViewById(R.id.tv_balancename);
        et_what = (EditText) findViewById(R.id.et_what);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        TxtCache cache = TxtCache.getCache(getApplication());
        // The label beside the input is the currency name from the text cache.
        tv_balancename.setText(cache.balance_name);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        iv_back.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        hideSoftInput(et_what);
        String input = et_what.getText().toString();

        // Empty input returns early, so the caller gets no result until a value is entered.
        if (TextUtils.isEmpty(input)) {
            showToastShort(getResources().getString(R.string.edit_no_price_tip));
            return;
        }

        // Examples: "20" is returned as "20". "0" or "-5" shows the error tip and becomes "15".
        // "abc" fails to parse and becomes "15" with no tip. "007" parses to 7, which is above
        // zero, so the original string "007" is returned unchanged.
        try {
            if (Long.valueOf(input) <= 0) {
                showToastShort(getResources().getString(R.string.edit_no_price_error_tip));
                input = "15";
            }
        } catch (Exception e) {
            input = "15";
        }

        // The price goes back as a string, not as the parsed number.
        Intent mIntent = new Intent();
        mIntent.putExtra("PRICE", input);
        setResult(RESULT_OK, mIntent);
        finish();
    }
}
