/*
 * Shows one web page in a full-screen WebView built in code, with JavaScript enabled. The title is
 * set only when one is passed. The back key steps through the page history before it closes the
 * screen, and the view is destroyed together with the activity.
 */
package com.lornetec.live800lib.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 聊天里点开的网页：extra "path" 为地址，"title" 为标题（可无）
 */
public class WebActivity extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps clicked links inside this view instead of handing them to a
        // browser app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        // With no "path" nothing is loaded and the view stays blank.
        String path = getIntent().getStringExtra("path");
        if (!TextUtils.isEmpty(path)) {
            webView.loadUrl(path);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
