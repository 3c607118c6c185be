/*
 * Runs the launch screen: it either opens KMainActivity at once or shows a cached welcome image
 * with a skip countdown. initData reads the cached image list; when it is empty, or when the first
 * item's local file is absent, it navigates immediately. Otherwise showSplash decodes that file
 * into BitmapData, posts it on EventBus for the main-thread subscriber onLoadBitmap, and starts a
 * CountdownTimer. The timer, the skip button and the empty-cache path all end in navigateToMain,
 * which the navigated flag lets run only once. onDestroy recycles the bitmap, stops the timer and
 * unregisters from EventBus.
 */
package com.landelia.doulan.kotlin.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.landelia.commonbase.application.abs.AbsApp
import com.landelia.doulan.R
import com.landelia.doulan.application.App
import com.landelia.doulan.cache.welcome.WelcomeImgCache
import com.landelia.doulan.timer.CountdownTimer
import com.landelia.doulan.module.launcher.welcome.BitmapData
import com.landelia.doulan.pojo.launcher.ImgItem
import com.gyf.immersionbar.ImmersionBar

import com.orhanobut.logger.Logger

import java.io.File
import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_welcom.*

import lib.util.BitmapUtils
import lib.util.IntentUtil
import lib.util.ListUtil
import lib.util.StringUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

public class WelcomeActivity : BaseActivity(), View.OnClickListener {
    /**
     * The skip label text appended after the countdown number; it is assigned in initData before
     * showSplash can read it.
     */
    private lateinit var txt: String
    private var images: ArrayList<ImgItem>? = null
    private var countdown = 3
    private var countDownTimer: CountdownTimer? = null
    private var bitmapData: BitmapData? = null
    /**
     * Set on the first call to navigateToMain so that later calls do not start the main screen
     * twice.
     */
    private var navigated = false

    override fun setViewId(): Int {
        return R.layout.activity_welcom
    }

    override fun initData() {
        App.getInstance().addActivity(this)
        ImmersionBar.with(this).transparentStatusBar().init()
        ImmersionBar.with(this).navigationBarColor(R.color.main_nav_color).init()
        txt = getString(R.string.Welcome_txt_skip)
        images = WelcomeImgCache.getCache(application)
        try {
            if (ListUtil.isEmpty(images)) {
                navigateToMain()
            } else {
                // Only the first cached item is used, both for the image shown and for the link
                // opened on tap.
                val imgItem = images?.get(0)
                val localfile = imgItem?.localfile
                val file = File(localfile)
                if (file.exists()) {
                    showSplash(file.absolutePath)
                } else {
                    navigateToMain()
                }
            }
        } catch (e: Exception) {
            // Any exception from reading the cache entry is printed and not rethrown.
            e.printStackTrace()
        }
        // When App holds a splash bitmap, it is set on the image view after the branch above.
        if (App.splashBitmap != null) {
            iv_welcome.setImageBitmap(App.splashBitmap)
        }
        tv_skip!!.setOnClickListener(this)
        iv_welcome.setOnClickListener(this)
    }

    override fun initView() = Unit
    override fun initEvent() = Unit

    private fun showSplash(localPath: String) {
        // The holder is reused, and the file is decoded as ARGB_8888 only when there is no bitmap
        // yet or the existing one has been recycled.
        if (bitmapData == null) {
            bitmapData = BitmapData()
        }
        if (bitmapData?.bitmap == null || bitmapData?.bitmap!!.isRecycled()) {
            bitmapData?.bitmap = BitmapUtils.decodeFileArgb8888(localPath)
        }
        EventBus.getDefault().post(bitmapData)
        // Example starting from countdown 3: the first tick shows 3 and leaves 2, the second shows
        // 2 and leaves 1, and the third sees 1, stops the timer, navigates and shows 1. UI work is
        // moved to the main thread through runOnUiThread.
        countDownTimer = CountdownTimer(1000, object : CountdownTimer.OnTimerListener() {
            override fun onTimer() {
                runOnUiThread {
                    if (countdown <= 1) {
                        countDownTimer!!.stop()
                        navigateToMain()
                    }
                    tv_skip.text = countdown--.toString() + txt
                }
            }
        })
        countDownTimer?.start()
    }

    /**
     * 监听Back键按下事件,不调用super.onBackPressed(),Back键不会关闭当前Activity
     */
    override fun onBackPressed() {
        // Calls exitApp(false) instead of super, so Back exits through App rather than just
        // popping this screen.
        App.getInstance().exitApp(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initEvent()
    }

    private fun navigateToMain() {
        if (navigated) return
        navigated = true
        val intent = Intent(this@WelcomeActivity, KMainActivity::class.java)
        // KMainActivity receives "isVisible" set to true.
        intent.putExtra("isVisible", true)
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        //保证bitmapData的bitmap被回收
        if (bitmapData != null) {
            val bitmap = bitmapData!!.bitmap
            // The recycle step is skipped for a bitmap that is null or already recycled, and the
            // holder is then dropped.
            if (bitmap != null && !bitmap.isRecycled) {
                bitmap.recycle()
            }
            bitmapData = null
        }
        countDownTimer?.stop()
        EventBus.getDefault().unregister(this)
        AbsApp.getApp().removeActivity(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadBitmap(bitmapData: BitmapData?) {
        // Ignores null holders and bitmaps that are null or recycled, so a recycled bitmap is
        // never set on the view.
        if (bitmapData == null) {
            return
        }
        val bitmap = bitmapData.bitmap
        Logger.e("------bitmap")

        if (null == bitmap || bitmap.isRecycled) {
            Logger.e("------bitmap == null")
            return
        }
        Logger.e("------bitmap != null")
        iv_welcome.setImageBitmap(bitmap)
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_skip -> {
                if (countDownTimer != null) {
                    // Stopping the timer keeps a pending tick from updating the label;
                    // navigateToMain is guarded against repeats in any case.
                    countDownTimer!!.stop()
                }
                navigateToMain()

            }
            R.id.iv_welcome -> {
                if (!ListUtil.isEmpty(images)) {
                    val url = images!![0].url
                    // Opens the first cached item's URL with a view intent, only when the list and
                    // the URL are both non-empty.
                    if (!StringUtil.isEmpty(url)) {
                        startActivity(IntentUtil.viewUrlIntent(url))
                    }

                }

            }

        }

    }
}
