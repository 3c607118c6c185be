/*
 * Runs the account-protection screen, where the user types a verification code before going on. A
 * background drawable is decoded on a worker thread and sent back as a BitmapData event, which the
 * main-thread subscriber shows in the background view. Submitting passes the code to
 * UserDataManager.verifyCode. Any ProtectValiResult event then clears the protection state and
 * closes the screen. onDestroy stops the executor, recycles the bitmap and unregisters from
 * EventBus, in that order.
 */
package com.landelia.doulan.module.login.protect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.module.user.UserDataManager;
import com.landelia.doulan.router.ActivityRouter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.util.BitmapUtil;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description :  帐号保护界面
 */
public class AccountProtectActivity extends BaseTitleActivity {

    private TextView tv_submit;
    private TextView tv_help;
    private EditText et_code;
    private ImageView iv_bg;

    private UserDataManager userHelper;
    /**
     * Holder that is created and filled on the worker thread, read by onLoadBitmap, and recycled
     * and set to null in onDestroy.
     */
    private BitmapData bitmapData;
    /**
     * Created on the first loadBitmap call and reused after that; onDestroy shuts it down and sets
     * it to null.
     */
    private ExecutorService mExecutorService;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_denger_account);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering before super.onCreate puts the subscription in place before anything the
        // base onCreate triggers, such as the bitmap post from afterOnCreate.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        loadBitmap();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        tv_submit = findViewById(R.id.tv_submit);
        et_code = findViewById(R.id.et_code);
        tv_help = findViewById(R.id.tv_help);
        iv_bg = findViewById(R.id.iv_bg);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        tv_help.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_help:
                Intent intent = new Intent();
                intent.putExtra("URL", "");
                ActivityRouter.create("WEBACTIVITY").start(this, intent);
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (mExecutorService != null) {
            // shutdown refuses new tasks; shutdownNow also drops queued tasks and interrupts a
            // decode that is still running.
            mExecutorService.shutdown();
            mExecutorService.shutdownNow();
            mExecutorService = null;
        }
        clearBitmap();
        // After this, a BitmapData post from a late worker task is no longer delivered to this
        // destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }

    private void loadBitmap() {
        // If the background view was not found there is nowhere to show the image, so no decode is
        // started.
        if (iv_bg == null) {
            return;
        }
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {

            @Override
            public void run() {
                if (bitmapData == null) {
                    bitmapData = new BitmapData();
                }
                // The resource is decoded only when there is no bitmap yet or the old one was
                // recycled, so a second call reuses the decoded image.
                Bitmap oldBitmap = bitmapData.bitmap;
                if (oldBitmap == null || oldBitmap.isRecycled()) {
                    Bitmap bitmap = BitmapUtil.decodeResource(AccountProtectActivity.this.getResources(), R.drawable.mobile_login_bg);
                    bitmapData.bitmap = bitmap;
                }
                // The event is posted even when the bitmap is reused; ThreadMode.MAIN on
                // onLoadBitmap moves delivery onto the main thread, so the view is only touched
                // there.
                EventBus.getDefault().post(bitmapData);
            }
        });
    }

    private void clearBitmap() {
        if (bitmapData != null) {
            Bitmap bitmap = bitmapData.bitmap;
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            // Setting the holder to null makes a later loadBitmap build a fresh one and decode
            // again.
            bitmapData = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadBitmap(BitmapData data) {
        if (data == null) {
            return;
        }
        Bitmap bitmap = data.bitmap;
        // A recycled bitmap cannot be drawn, so the view is set only with a live one.
        if (bitmap != null && !bitmap.isRecycled()) {
            iv_bg.setImageBitmap(bitmap);
        }
    }

    public void submit() {
        String code = et_code.getText().toString();
        // An empty code returns without a message and makes no request.
        if (StringUtil.isEmpty(code)) {
            return;
        }
        // The manager is created on the first submit and reused on every later one.
        if (userHelper == null) {
            userHelper = new UserDataManager(getApplication());
        }
        userHelper.verifyCode(this, code);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onValiResult(ProtectValiResult data) {
        // The event's contents are not read; its arrival alone clears the protection state and
        // closes the screen.
        UserDataManager.clearProtect();
        finish();
    }
}
