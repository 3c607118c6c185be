/*
 * Takes the title and content extras of each broadcast and passes them to handleMessage, keeping
 * the receiving context for getContext.
 */
package com.landelia.alipush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives a push message (extras "title" and "content") and hands it to handleMessage.
 */
public abstract class AbsAliPushReceiver extends BroadcastReceiver {
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // A missing extra arrives as null, and the boolean that handleMessage returns is not used
        // here.
        handleMessage(intent.getStringExtra("title"), intent.getStringExtra("content"));
    }

    protected Context getContext() {
        return context;
    }

    /**
     * @return true when the message was handled
     */
    protected abstract boolean handleMessage(String title, String content);
}
