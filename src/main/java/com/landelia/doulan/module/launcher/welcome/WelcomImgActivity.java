/*
 * Shows the first cached launch image with a skip countdown, then moves on to the guide, login or
 * message screen. afterOnCreate reads the image cache and goes straight to nextActivity if there
 * are no items or the first item's file is missing. Otherwise a pooled worker decodes the bitmap,
 * posts it over EventBus to onLoadBitmap on the main thread, then posts a TimeData about once a
 * second to onTimeNotify. onTimeNotify updates the skip label and navigates once the count runs
 * out. isExited makes navigation happen once and stops the worker loop, and onDestroy shuts down
 * the pool, recycles the bitmap and unregisters.
 */
package com.landelia.doulan.module.launcher.welcome;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.application.activity.BaseRouterActivity;
import com.landelia.doulan.cache.screen.ScreenCache;
import com.landelia.doulan.cache.welcome.WelcomeImgCache;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.module.message.MessageNavigator;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.pojo.launcher.ImgItem;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.util.BitmapUtil;
import lib.util.DisplayUtil;
import lib.util.IntentUtil;
import lib.util.ListUtil;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 启动欢迎图页面
 */
public class WelcomImgActivity extends BaseRouterActivity {

	/**
	 * Only index 0 is used: its localfile for the image and its url for the click-through.
	 */
	private ArrayList<ImgItem> imgItems;
	private ImageView iv_welcome;
	private TextView tv_skip;

	/**
	 * Read from the SHOWGUIDE extra, defaulting to false; nextActivity routes to the guide when it
	 * is true.
	 */
	private boolean showGuide;
	/**
	 * Shared with the worker thread, which decrements it after each post; onTimeNotify reads this
	 * live value, not the posted text.
	 */
	private int delayTime = 3;// 设置倒计时

	private BitmapData bitmapData;// 背景图片数据
	private TimeData timeData; // 倒计时数据
	/**
	 * Skip-label prefix, loaded in afterOnCreate; onTimeNotify appends the count to it.
	 */
	private String txt = "";

	// 线程池
	private ExecutorService mExecutorService;

	/**
	 * Set only in nextActivity.
	 */
	private boolean isExited = false;// 是否已离开当前页面，用于通知子线程停止倒计时

	@Override
	protected void onSetContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_welcomimg);
	}

	@Override
	protected void onGetIntent(Intent intent) {
		super.onGetIntent(intent);
		showGuide = intent.getBooleanExtra("SHOWGUIDE", false);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Registered before super.onCreate, so the subscriber methods are in place before the base
		// class's creation steps run.
		EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void afterOnCreate(Bundle savedInstanceState) {
		txt = getResources().getString(R.string.Welcome_txt_skip);
		// 检测本地的启动图片
		imgItems = WelcomeImgCache.getCache(getApplication());
		if (ListUtil.isEmpty(imgItems)) {
			nextActivity();
		} else {
			// Only the first cached item is checked; a missing file falls back to immediate
			// navigation.
			File launchImgs = new File(imgItems.get(0).localfile);
			if (launchImgs.exists()) {
				loadBitmap(launchImgs.getAbsolutePath());
			} else {
				nextActivity();
			}
		}

	}

	private void loadBitmap(final String path) {
		// The pool is created lazily and set back to null in onDestroy.
		if (null == mExecutorService)
			mExecutorService = Executors.newCachedThreadPool();
		mExecutorService.submit(new Runnable() {
			@Override
			public void run() {
				// An existing holder keeps its bitmap unless it was recycled, in which case the
				// file is decoded again.
				if (bitmapData == null) {
					bitmapData = new BitmapData();
				}
				Bitmap bitmap = bitmapData.bitmap;
				if (bitmap == null || bitmap.isRecycled()) {
					bitmap = BitmapUtil.decodeFile(path);
					bitmapData.bitmap = bitmap;
				}
				if (timeData == null) {
					timeData = new TimeData();
				}
				timeData.time = String.valueOf(delayTime);
				// 通知UI线程现实背景图片
				EventBus.getDefault().post(bitmapData);

				// Starting from 3, the posts carry "3", "2", "1" and "0", after which delayTime
				// reaches -1 and the loop ends, unless isExited stops it sooner.
				while (delayTime >= 0 && !isExited) {

					try {
						// Interruptions are ignored here, so the loop stops only through delayTime
						// or isExited.
						Thread.sleep(1000);
					} catch (InterruptedException e) {

					}

					// 页面不在前台时暂停倒计时
					while (!isActive) {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {

						}
					}
					timeData.time = String.valueOf(delayTime);
					EventBus.getDefault().post(timeData);
					delayTime--;
				}
			}
		});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoadBitmap(BitmapData data) {
		if (data == null) {
			return;
		}
		Bitmap bitmap = data.bitmap;
		if (null != bitmap && !bitmap.isRecycled()) {
			iv_welcome.setImageBitmap(bitmap);
			float screenW = DisplayUtil.getDisplayMetrics(this).widthPixels;
			float screenH = ScreenCache.getCache(getApplication()).screenHeight;
			float bitmapW = bitmap.getWidth();
			float bitmapH = bitmap.getHeight();
			// fitW is the image height after scaling it to the screen width, e.g. 720x1280 on a
			// 1080-wide screen gives 1920.
			float fitW = screenW / bitmapW * bitmapH;
			// 判断原始图片的适配高度与屏幕高度的大小,小于屏幕高度
			if (fitW < screenH) {
				// Too short to cover the screen, so height is matched instead: a 1080x1620 image
				// on 1080x1920 becomes 1280 wide by 1920 high.
				iv_welcome.getLayoutParams().width = (int) (bitmapW * (screenH / bitmapH));
				iv_welcome.getLayoutParams().height = (int) (screenH);
			} else {
				iv_welcome.getLayoutParams().width = (int) (screenW);
				iv_welcome.getLayoutParams().height = (int) (fitW);
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onTimeNotify(TimeData data) {
		if (data == null) {
			return;
		}
		tv_skip.setText(txt + " " + data.time);
		// Because the worker decrements right after posting, the "1" event may already see 0 here
		// and navigate.
		if (delayTime <= 0) {
			nextActivity();
		}
	}

	@Override
	protected void onDestroy() {
		// 注销线程
		if (mExecutorService != null) {
			// shutdownNow interrupts running tasks, which only cuts short the current sleep in the
			// countdown loop.
			mExecutorService.shutdown();
			mExecutorService.shutdownNow();
			mExecutorService = null;
		}
		// 注销背景图片
		if (bitmapData != null) {
			Bitmap bitmap = bitmapData.bitmap;
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
			bitmapData = null;
		}
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	protected void onFindView(Bundle savedInstanceState) {
		iv_welcome = (ImageView) findViewById(R.id.iv_welcome);
		tv_skip = (TextView) findViewById(R.id.tv_skip);
	}

	@Override
	protected void onSetListener(Bundle savedInstanceState) {
		super.onSetListener(savedInstanceState);
		tv_skip.setOnClickListener(this);
		iv_welcome.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_welcome:
			// Tapping the image opens the first item's url, if it has one, without leaving this
			// page.
			if (!ListUtil.isEmpty(imgItems)) {
				String url = imgItems.get(0).url;
				if (!StringUtil.isEmpty(url)) {
					startActivity(IntentUtil.getUrlIntent(url));
				}
			}

			break;

		case R.id.tv_skip:
			nextActivity();
			break;
		default:
			break;
		}

	}

	private void nextActivity() {
		// The skip tap, the countdown and the early paths in afterOnCreate can all reach here; the
		// flag lets only the first of them navigate.
		if (isExited) {
			return;
		}
		isExited = true;

		if (showGuide) {
			ActivityRouter.build("GUIDEACTIVITY").navigate(this, null);
		} else {
			// No cached user in the tab_four cache sends the user to login; otherwise the message
			// screen starts.
			if (UserCache.getInstance().getCache() == null) {
				ActivityRouter.build("LOGINACTIVITY").navigate(this, null);
			} else {
				com.landelia.doulan.cache.user.UserCache.getInstance().getCache();
				MessageNavigator.start(this);
			}
		}
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back exits the app instead of finishing only this page.
		App.getInstance().exitApp(false);
	}

}
