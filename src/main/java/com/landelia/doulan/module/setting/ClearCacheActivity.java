/*
 * Settings screen that shows the size of three caches (picture, lux and temp) and clears one when
 * its row is tapped. A CacheSizeLoader is created on first use and reused; each refresh or clear
 * first puts an in-progress string in the row's label, and the label is replaced when an EventBus
 * event of the matching data type is delivered on the main thread. The activity is registered with
 * EventBus from onCreate to onDestroy, where the loader is also released. Sizes are requested
 * again on every resume.
 */
package com.landelia.doulan.module.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.module.setting.cachehelper.CacheSizeLoader;
import com.landelia.doulan.module.setting.cachehelper.LuxCacheSizeData;
import com.landelia.doulan.module.setting.cachehelper.PicCacheSizeData;
import com.landelia.doulan.module.setting.cachehelper.TempCacheSizeData;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.smtt.sdk.QbSdk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClearCacheActivity extends BaseTitleActivity {

    private ImageView backButton;
    private TextView titleView;
    private TextView picSizeView;
    private LinearLayout luxLayout;
    private LinearLayout picLayout;
    private TextView tempSizeView;
    private LinearLayout tempLayout;
    private TextView luxSizeView;

    /**
     * Null until the first refresh or clear, so every method that uses it creates it if missing;
     * released in onDestroy.
     */
    private CacheSizeLoader cacheManager;

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering before super.onCreate means the size subscribers exist before anything the
        // base onCreate starts.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before release stops size events from reaching this activity once it is
        // being destroyed.
        EventBus.getDefault().unregister(this);
        // The null check covers an activity destroyed before any refresh or clear created the
        // loader.
        if (cacheManager != null) {
            cacheManager.release();
        }

        super.onDestroy();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        backButton = (ImageView) findViewById(R.id.backIV);
        titleView = (TextView) findViewById(R.id.titleTV);
        titleView.setText("清除缓存");
        picSizeView = (TextView) findViewById(R.id.tv_pic);
        picLayout = (LinearLayout) findViewById(R.id.picLL);
        tempSizeView = (TextView) findViewById(R.id.tv_temp);
        tempLayout = (LinearLayout) findViewById(R.id.tempLL);
        luxSizeView = (TextView) findViewById(R.id.tv_lux);
        luxLayout = (LinearLayout) findViewById(R.id.luxLL);

    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        backButton.setOnClickListener(this);
        picLayout.setOnClickListener(this);
        tempLayout.setOnClickListener(this);
        luxLayout.setOnClickListener(this);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_clear_cache);
        // fitsSystemWindows(true) makes ImmersionBar pad the content so it sits below the coloured
        // status bar.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.status_bar_color).statusBarDarkFont(true).navigationBarColor(R.color.main_nav_color).init();

    }

    @Override
    protected void onResumed() {
        super.onResumed();
        // 刷新大小
        refreshCacheSizes();
    }

    private void refreshCacheSizes() {
        if (cacheManager == null) {
            cacheManager = new CacheSizeLoader(getApplication());
        }
        // Each label gets its placeholder before its refresh starts, so an early result cannot
        // later be overwritten by the placeholder.
        picSizeView.setText(getResources().getString(R.string.setting_cache_size_ing));
        cacheManager.refreshPicCacheSize();
        luxSizeView.setText(getResources().getString(R.string.setting_cache_size_ing));
        cacheManager.refreshLuxCacheSize();
        tempSizeView.setText(getResources().getString(R.string.setting_cache_size_ing));
        cacheManager.refreshTempCacheSize();
    }

    /**
     * One of three onCacheSize overloads; EventBus picks the handler by event type, so each data
     * class updates only its own label, always on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCacheSize(LuxCacheSizeData luxCacheSizeData) {
        luxSizeView.setText(luxCacheSizeData.cacheSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCacheSize(TempCacheSizeData tempCacheSizeData) {
        tempSizeView.setText(tempCacheSizeData.cacheSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCacheSize(PicCacheSizeData picCacheSizeData) {
        picSizeView.setText(picCacheSizeData.cacheSize);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.picLL:
                clearPicCache();
                break;
            case R.id.tempLL:
                // For the temp row, QbSdk.clearAllWebViewCache is called before the loader clears
                // the temp cache; the other two rows clear only through the loader.
                QbSdk.clearAllWebViewCache(this, true);
                clearTempCache();
                break;
            case R.id.luxLL:
                clearLuxCache();
                break;
        }
    }

    /**
     * All three clear methods follow the same steps: make sure the loader exists, show the
     * clearing string, then start the clear.
     */
    private void clearTempCache() {
        if (cacheManager == null) {
            cacheManager = new CacheSizeLoader(getApplication());
        }
        // The label shows the clearing string until a TempCacheSizeData event replaces it.
        tempSizeView.setText(getResources().getString(R.string.setting_clear_cache_ing));
        cacheManager.clearTempCache();
    }

    private void clearLuxCache() {
        if (cacheManager == null) {
            cacheManager = new CacheSizeLoader(getApplication());
        }
        luxSizeView.setText(getResources().getString(R.string.setting_clear_cache_ing));
        cacheManager.clearLuxCache();
    }

    private void clearPicCache() {
        if (cacheManager == null) {
            cacheManager = new CacheSizeLoader(getApplication());
        }
        picSizeView.setText(getResources().getString(R.string.setting_clear_cache_ing));
        cacheManager.clearPicCache();
    }
}
