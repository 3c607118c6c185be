/*
 * Start-show activity built on BaseStartShowActivity whose content-view, find-view and
 * after-create hooks are all left empty.
 */
package com.landelia.doulan.module.room.anchor.start;

import android.os.Bundle;

public class StartGameShowActivity extends BaseStartShowActivity {

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {

    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {

    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }


}
