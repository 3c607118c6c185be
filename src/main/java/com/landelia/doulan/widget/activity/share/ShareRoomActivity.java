/*
 * Activity whose create, view lookup and content hooks are all empty, so it sets no layout and
 * adds nothing to BaseTransActivity.
 */
package com.landelia.doulan.widget.activity.share;

import android.os.Bundle;

import com.landelia.doulan.application.activity.BaseTransActivity;

public class ShareRoomActivity extends BaseTransActivity {
    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {

    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {

    }
}
