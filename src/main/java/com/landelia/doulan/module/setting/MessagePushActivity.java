/*
 * Titled screen that only inflates the activity_message_push layout. Its creation and view-lookup
 * hooks are empty, so no views are wired and no data is loaded here.
 */
package com.landelia.doulan.module.setting;

import android.os.Bundle;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;

/**
 * @Description: 消息推送
 */
public class MessagePushActivity extends BaseTitleActivity {

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message_push);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {

    }
}
