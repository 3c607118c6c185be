/*
 * Mobile-number login screen. afterOnCreate starts a pooled task that decodes the background
 * drawable and posts it over EventBus to onLoadBitmap on the main thread, then creates the
 * LoginManager. The login button passes the typed mobile number and password to that manager. Its
 * LoginData events drive progress and error display in onLoginStatus, and a NotifyUserData event
 * closes the page. onDestroy shuts down the pool, recycles the bitmap and unregisters from
 * EventBus.
 */
package com.landelia.doulan.module.login.login.mobilelogin;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.module.login.login.LoginData;
import com.landelia.doulan.module.login.login.LoginManager;
import com.landelia.doulan.module.user.NotifyUserData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.util.BitmapUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手机号登录
 */
public class MobileLoginActivity extends BaseTitleActivity {


	private TextView tv_login;
	private TextView tv_regist;
	private TextView tv_forget;

	private EditText et_mobile;
	private EditText et_pwd;

	private ImageView iv_bg;// 背景
	private ImageView iv_back;

	// 登录帮助类
	private LoginManager loginHelper;

	private BitmapData bitmapData;// 背景图片数据

	// 线程池
	private ExecutorService mExecutorService;

	@Override
	protected void onSetContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_mobile_login);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Registered before super.onCreate, so the subscribers exist before the base class's
		// creation steps run.
		EventBus.getDefault().register(this);// 注册eventBus
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void afterOnCreate(Bundle savedInstanceState) {

		// loadBitmap does nothing when the layout has no iv_bg; initLogin must run for onClick to
		// respond at all.
		loadBitmap();
		initLogin();
	}

	@Override
	protected void onResumed() {
		super.onResumed();
	}

	@Override
	protected void onFindView(Bundle savedInstanceState) {
		tv_login = (TextView) findViewById(R.id.tv_login);
		tv_regist = (TextView) findViewById(R.id.tv_regist);
		tv_forget = (TextView) findViewById(R.id.tv_forget);
		et_mobile = (EditText) findViewById(R.id.et_mobile);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		iv_bg = (ImageView) findViewById(R.id.iv_bg);
		iv_back = (ImageView) findViewById(R.id.iv_back);
	}

	@Override
	protected void onSetListener(Bundle savedInstanceState) {
		super.onSetListener(savedInstanceState);
		iv_back.setOnClickListener(this);
		// Only these three views are null-checked; iv_back is used directly.
		if (null != tv_regist)
			tv_regist.setOnClickListener(this);
		if (null != tv_login)
			tv_login.setOnClickListener(this);
		if (null != tv_forget)
			tv_forget.setOnClickListener(this);

	}

	@Override
	protected void onInitViews(Bundle savedInstanceState) {
		super.onInitViews(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		// Until initLogin has created loginHelper, every click is ignored, back button included.
		if (loginHelper == null) {
			return;
		}
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_regist:
			ActivityRouter.build("REGISTACTIVITY").navigate(this, null);
			break;
		case R.id.tv_forget:
			ActivityRouter.build("FORGETACTIVITY").navigate(this, null);
			break;
		case R.id.tv_login:
			// Input is passed through as typed; any checks are left to LoginManager, which replies
			// with a LoginData status.
			loginHelper.mobileLogin("2", et_mobile.getText().toString(), null, et_pwd.getText()
					.toString());
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {

		// 注销线程
		if (mExecutorService != null) {
			mExecutorService.shutdown();
			mExecutorService.shutdownNow();
			mExecutorService = null;
		}
		clearBitmap();

		EventBus.getDefault().unregister(this);

		super.onDestroy();
	}

	/**
	 * 加载背景
	 */
	private void loadBitmap() {

		// Without a background view there is nothing to show, so no task is submitted.
		if (iv_bg == null) {
			return;
		}

		if (null == mExecutorService)
			mExecutorService = Executors.newCachedThreadPool();
		mExecutorService.submit(new Runnable() {
			@Override
			public void run() {
				// A holder with an unrecycled bitmap is reused; otherwise the drawable is decoded
				// again.
				if (bitmapData == null) {
					bitmapData = new BitmapData();
				}
				Bitmap bitmap = bitmapData.bitmap;
				if (bitmap == null || bitmap.isRecycled()) {
					bitmap = BitmapUtil.decodeResource(getResources(), R.drawable.mobile_login_bg);
					bitmapData.bitmap = bitmap;
				}
				// 通知UI线程现实背景图片
				EventBus.getDefault().post(bitmapData);
			}
		});

	}

	/**
	 * Recycles the background bitmap and drops the holder, so a later loadBitmap would decode a
	 * fresh one.
	 */
	private void clearBitmap() {
		if (bitmapData != null) {
			Bitmap bitmap = bitmapData.bitmap;
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
			bitmapData = null;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoadBitmap(BitmapData data) {
		if (data == null) {
			return;
		}
		Bitmap bitmap = data.bitmap;
		// A bitmap already recycled by clearBitmap is skipped rather than set on the view.
		if (null != bitmap && !bitmap.isRecycled()) {
			iv_bg.setImageBitmap(bitmap);
		}
	}

	/**
	 * 用户登录EventBus
	 * 
	 * @param data
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUserLogin(NotifyUserData data) {
		// Any NotifyUserData event closes this page.
		finish();
	}

	/**
	 * 初始化登录页面
	 */
	private void initLogin() {
		// Created once and kept for the page's lifetime.
		if (loginHelper == null) {
			loginHelper = new LoginManager(getApplication());
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoginStatus(LoginData data) {
		// 0 shows progress; 1, 2 and 3 hide it and show a network, parse or API error (3 with
		// data.msg); 4 only hides it.
		switch (data.status) {
		case 0:
			showProgress();
			break;
		case 1:
			dismissProgress();
			showNetException();

			break;
		case 2:
			dismissProgress();
			showJsonError();

			break;
		case 3:
			dismissProgress();
			showApiError(data.msg);

			break;

		case 4:
			dismissProgress();

			break;

		case 5:
			// Statuses 5 and 6 show a long toast and leave the progress display as it is.
			showToastLong(getResources().getString(R.string.Login_tip_account));
			break;

		case 6:
			showToastLong(getResources().getString(R.string.Login_tip_password));
			break;

		default:
			break;
		}
	}
}
