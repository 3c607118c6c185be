/*
 * Screen where the user types feedback text and submits it. An optional TITLE intent extra
 * replaces the header text. The back view finishes the screen, and the submit view posts the text
 * through HttpManager. The JSON reply decides the outcome: code 200 shows the server message and
 * closes the screen, while any other code shows it as an error and keeps the text for another try.
 */
package com.landelia.doulan.module.setting.help;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.util.HttpManager;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.util.StringUtil;

import org.json.JSONObject;

/**
 * @Description:   意见反馈界面
 */
public class FeedBackActivity extends BaseTitleActivity{

    private EditText contentEdit;//反馈意见
    private TextView submitButton;//提交按钮
    private ImageView backButton;
    private String title;
    private TextView titleView;

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        // Null when the launcher passes no extras; onInitViews then leaves the layout's own title.
        title = intent.getStringExtra("TITLE");
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        backButton = (ImageView) findViewById(R.id.back);
        submitButton = (TextView) findViewById(R.id.tv_submit);
        contentEdit = (EditText) findViewById(R.id.et_what);
        titleView = (TextView) findViewById(R.id.command_title);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        if (!StringUtil.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_submit:
                submitFeedback();
                break;
            default:
                break;
        }
    }

    //提交
    private void submitFeedback() {
        // The keyboard is hidden before validation, so it also closes when the empty-text toast
        // appears.
        hideSoftInput(contentEdit);
        String content = contentEdit.getText().toString();
        // Only a zero-length string is rejected; text made only of spaces is sent.
        if (TextUtils.isEmpty(content)) {
            showToastShort(getResources().getString(R.string.feedback_et_hint));
            return;
        }

        // Form fields for the feedback endpoint: action save, the text as textarea, and a request
        // for a JSON reply.
        HttpManager.ActionParams params = new HttpManager.ActionParams();
        params.setAction("save");
        params.add("textarea", content);
        params.add("returntype", "json");
        HttpManager.getInstance(getApplication()).post(ApiUrls.webBaseUrl + "ajax/feedback.php?", params, new HttpListener() {

            @Override
            public void onHttpSuccess(CallMessage paramCallMessage, String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // optString turns a numeric code into text and gives an empty string when the
                    // key is missing, so both 200 and "200" count as success, and a missing code
                    // falls to the error branch.
                    String statusCode = json.optString("code");
                    String info = json.optString("info");

                    if ("200".equals(statusCode)) {
                        showApiSuccess(info);
                        finish();
                    } else {
                        showApiError(info);
                    }
                } catch (Exception e) {
                    // Reached when the body is not a JSON object; the raw reply is also passed to
                    // handleErrorResponse.
                    showJsonError();
                    HttpManager.getInstance(getApplication()).handleErrorResponse(paramCallMessage, result);
                }
            }

            @Override
            public void onException(CallMessage paramCallMessage, Throwable e) {
                // Network failures leave the screen open with the typed text intact.
                showNetException();
            }

        });
    }

}
