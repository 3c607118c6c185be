/*
 * Shows a web page from the URL extra as a transparent popup, framed by top, middle and bottom
 * background images. The frame's width is 85% of the screen. A cached thread pool decodes the
 * three backgrounds off the main thread and posts a BitmapData through EventBus to onLoadBitmap on
 * the main thread. A JsBridge is attached when the WebView is set up, and a JS function is called
 * once the page finishes loading. onDestroy blanks and destroys the WebView, stops the pool,
 * recycles the bitmaps and unregisters from EventBus.
 */
package com.landelia.doulan.widget.dialog.web;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTransActivity;
import com.landelia.doulan.module.js.JsUrlCheckHelper;
import com.landelia.doulan.util.ApiRequester;
import com.landelia.tbs.WebView;
import com.landelia.tbs.helper.JsBridge;
import com.landelia.tbs.helper.UrlCheckHelper;
import com.landelia.tbs.listener.WebViewListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.util.BitmapUtil;
import lib.util.ScreenUtil;
import lib.util.StringUtil;
import lib.util.TimeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页弹出 类似 loadingDialog
 *
 */

public class HomeWebTipActivity extends BaseTransActivity {

    private WebView webView;
    private RelativeLayout webViewRL;
    private LinearLayout webViewLL;

    private ImageView iv_top, iv_mid, iv_bottom, iv_close;
    private ExecutorService mExecutorService;
    /**
     * Written on the pool thread in loadBitmap and recycled and nulled on the main thread in
     * clearBitmap.
     */
    private BitmapData bitmapData;

    private int mWidth;// 宽

    private String mUrl;// h5Url

    private JsBridge jsNativeInterface;
    private WebViewListener mWebListener;
    private UrlCheckHelper mUrlCheckHeper;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_hometipwebview);
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        mUrl = intent.getStringExtra("URL");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // With no URL the popup closes before any bitmap loading or WebView setup.
        if (StringUtil.isEmpty(mUrl)) {
            finish();
            return;
        }
        loadBitmap();
        init();// 初始化WebView
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // For a 1080 px wide screen this gives 918 px. The top image is then 359 px tall (918 ×
        // 0.392, truncated) and the bottom image 39 px (918 × 0.0428).
        mWidth = (int) (ScreenUtil.getDisplayMetrics(this).widthPixels * 0.85f);
        ViewGroup.LayoutParams layoutParams = webViewLL.getLayoutParams();
        layoutParams.width = mWidth;
        webViewLL.setLayoutParams(layoutParams);

        // top
        layoutParams = iv_top.getLayoutParams();
        layoutParams.width = mWidth;
        layoutParams.height = (int) (mWidth * 0.392f);
        iv_top.setLayoutParams(layoutParams);

        // bottom
        layoutParams = iv_bottom.getLayoutParams();
        layoutParams.width = mWidth;
        layoutParams.height = (int) (mWidth * 0.0428f);
        iv_bottom.setLayoutParams(layoutParams);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        webView = findViewById(R.id.webView);
        webViewRL = findViewById(R.id.webViewRL);
        webViewLL = findViewById(R.id.webViewLL);

        iv_top = findViewById(R.id.iv_top);
        iv_mid = findViewById(R.id.iv_mid);
        iv_bottom = findViewById(R.id.iv_bottom);
        iv_close = findViewById(R.id.iv_close);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        iv_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
        }
    }

    @Override
    protected void onResumed() {
        super.onResumed();
        if (webView != null) {
            // The popup closes when the user returns after the WebView reports it handled
            // something externally.
            if (webView.wasHandledExternal()) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The blank page is loaded before destroy.
        webView.loadBlankPage();
        webView.destroy();
        if (mExecutorService != null) {
            mExecutorService.shutdown();
            mExecutorService.shutdownNow();
            mExecutorService = null;
        }
        // Bitmaps are recycled only after the pool is stopped.
        clearBitmap();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * 初始化WebView
     */
    private void init() {
        jsNativeInterface = new JsBridge() {
            @JavascriptInterface
            public String getData() {
                // Returns the current time encrypted by ApiRequester with its default key.
                return ApiRequester.encrypt(String.valueOf(TimeUtil.getTime()), ApiRequester.DEFAULT_KEY);
            }
        };
        // The bridge is passed to setupWebView under the name liveapp.
        webView.setupWebView(jsNativeInterface, "liveapp");
        webView.setActivity(this);
        webView.setUrlCheckHeper(newUrlCheckHeper());
        webView.setListener(newWebListener());
        webView.loadPage(mUrl);
    }


    /**
     * 加载 top mid bottom 背景
     */
    private void loadBitmap() {
        if (mExecutorService == null) {
            // Created on first use and shut down in onDestroy.
            mExecutorService = Executors.newCachedThreadPool();
        }

        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {

                if (bitmapData == null) {
                    bitmapData = new BitmapData();
                }

                // Each of the three bitmaps is decoded only when it is missing or already
                // recycled, so repeat calls reuse live bitmaps.
                Bitmap bitmap1 = bitmapData.bitmap1;
                if (bitmap1 == null || bitmap1.isRecycled()) {
                    bitmap1 = BitmapUtil.decodeResource(getResources(), R.drawable.home_web_tip_bg_top);
                    bitmapData.bitmap1 = bitmap1;
                }

                Bitmap bitmap2 = bitmapData.bitmap2;
                if (bitmap2 == null || bitmap2.isRecycled()) {
                    bitmap2 = BitmapUtil.decodeResource(getResources(), R.drawable.home_web_tip_bg_mid);
                    bitmapData.bitmap2 = bitmap2;
                }

                Bitmap bitmap3 = bitmapData.bitmap3;
                if (bitmap3 == null || bitmap3.isRecycled()) {
                    bitmap3 = BitmapUtil.decodeResource(getResources(), R.drawable.home_web_tip_bg_bottom);
                    bitmapData.bitmap3 = bitmap3;
                }
                // Hands the bitmaps to onLoadBitmap on the main thread, since views cannot be set
                // from this pool thread.
                EventBus.getDefault().post(bitmapData);
            }
        });

    }

    /**
     * 释放bitmap
     */
    private void clearBitmap() {
        // Safe to call when nothing was loaded. Recycled bitmaps are skipped, and the holder is
        // dropped so a later loadBitmap starts fresh.
        if (bitmapData != null) {
            Bitmap bitmap1 = bitmapData.bitmap1;
            if (bitmap1 != null && !bitmap1.isRecycled()) {
                bitmap1.recycle();
            }

            Bitmap bitmap2 = bitmapData.bitmap2;
            if (bitmap2 != null && !bitmap2.isRecycled()) {
                bitmap2.recycle();
            }

            Bitmap bitmap3 = bitmapData.bitmap3;
            if (bitmap3 != null && !bitmap3.isRecycled()) {
                bitmap3.recycle();
            }

            bitmapData = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadBitmap(BitmapData data) {
        // Each image is only set when its bitmap is present and not recycled, so a partial load
        // fills just the views it has.
        if (data == null) {
            return;
        }

        Bitmap bitmap1 = data.bitmap1;
        if (bitmap1 != null && !bitmap1.isRecycled()) {
            iv_top.setImageBitmap(bitmap1);
        }

        Bitmap bitmap2 = data.bitmap2;
        if (bitmap2 != null && !bitmap2.isRecycled()) {
            iv_mid.setImageBitmap(bitmap2);
        }

        Bitmap bitmap3 = data.bitmap3;
        if (bitmap3 != null && !bitmap3.isRecycled()) {
            iv_bottom.setImageBitmap(bitmap3);
        }
    }

    /**
     * WebListener
     */
    private WebViewListener newWebListener() {

        // The listener is built once and reused.
        if (mWebListener == null) {
            mWebListener = new WebViewListener() {

                @Override
                public void onLoadDone() {
                    super.onLoadDone();
                    // Once each page load finishes, the page's fromAppGetShare JS function is
                    // called.
                    webView.callJsFunction("fromAppGetShare");
                }
            };
        }
        return mWebListener;
    }

    /**
     * 自定义UrlCheckHelper
     */
    private UrlCheckHelper newUrlCheckHeper() {
        if (mUrlCheckHeper == null) {
            // Cached like the listener; the activity is passed for both constructor arguments.
            mUrlCheckHeper = new JsUrlCheckHelper(this, this);
        }
        return mUrlCheckHeper;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the WebView, after the base activity has handled them.
        webView.onActivityResult(requestCode, resultCode, data);
    }

}
