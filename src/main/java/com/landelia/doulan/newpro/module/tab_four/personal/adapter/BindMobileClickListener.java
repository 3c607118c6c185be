/*
 * Dialog button handler that opens the bind-mobile screen. Whichever button is pressed, it
 * launches the router entry "BINDMOBILEACTIVITY" from the activity the App reports as current,
 * with an empty Intent, so that screen receives no extras.
 */
package com.landelia.doulan.newpro.module.tab_four.personal.adapter;

import android.content.DialogInterface;

import lib.okhttp.simple.HttpListener;
import android.content.Intent;

import com.landelia.doulan.application.App;
import com.landelia.doulan.router.ActivityRouter;

class BindMobileClickListener implements DialogInterface.OnClickListener {
    final HttpListener owner;

    BindMobileClickListener(HttpListener prompt) {
        this.owner = prompt;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent();
        ActivityRouter.getLauncher("BINDMOBILEACTIVITY").launch(App.getInstance().getCurrentActivity(), intent);
    }
}
