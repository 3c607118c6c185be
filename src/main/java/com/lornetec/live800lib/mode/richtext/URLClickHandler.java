/*
 * Opens a tapped URL in WebActivity, passing it in the "path" extra.
 */
package com.lornetec.live800lib.mode.richtext;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lornetec.live800lib.ui.activity.WebActivity;

/**
 * URL点击处理
 */

public class URLClickHandler implements IRichTextClickHandler {

    private static final String HTTP = "http://";
    private static final String HTTPS = "https://";

    @Override
    public void handle(View view, String url) {
        if (null == view) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        Context context = view.getContext();

        if (!url.startsWith(HTTP) && !url.startsWith(HTTPS)) {
            url = HTTP + url;
        }

        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("path", url);
        context.startActivity(intent);
    }
}
