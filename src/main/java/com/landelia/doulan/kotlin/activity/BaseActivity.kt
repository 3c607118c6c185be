/*
 * Supplies a common base for screens. Subclasses give a layout id and fill in view, data and event
 * setup, while onCreate wires permissions, EventBus, status-bar styling, the cached user and a
 * lifecycle coroutine scope that onDestroy cancels. A single lazily created loading dialog is
 * shared by reference count, so nested showProgress/dismissProgress pairs close it only on the
 * last dismiss. Toast helpers post to the UI thread and swallow exceptions. getResources resets
 * the configuration to defaults so that system font scaling does not reach the screens.
 */
package com.landelia.doulan.kotlin.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.AnimRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.landelia.commonbase.dialog.LoadingDialog
import com.landelia.commonbase.toast.ToastManager
import com.landelia.doulan.R
import com.landelia.doulan.application.App
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User
import com.landelia.doulan.util.MiscUtils
import com.gyf.immersionbar.ImmersionBar
import com.tbruyelle.rxpermissions3.RxPermissions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import lib.recyclerview.GridLayoutManager
import lib.recyclerview.LinearLayoutManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity : AppCompatActivity() {

    var mProgressDialog: LoadingDialog? = null
    /**
     * Number of outstanding showProgress calls; the dialog is dismissed only when it drops to zero
     * or below.
     */
    private var progressCount = 0L
    lateinit var rxPermissions: RxPermissions
    lateinit var scope: CoroutineScope
    lateinit var user: User

    abstract fun setViewId(): Int

    abstract fun initView()

    abstract fun initData()

    abstract fun initEvent()

    open fun dismissProgress() {
        // Example: two showProgress calls leave 2; the first dismiss lowers it to 1 and returns
        // with the dialog still up, and the second reaches 0 and closes it.
        progressCount--
        if (progressCount > 0) {
            return
        }
        runOnUiThread {
            try {
                mProgressDialog?.apply {
                    if (isShowing) dismiss()
                }
            } catch (e: Exception) {
            }
        }
    }

    open fun dismissProgressAll() {
        // Resets the count outright, so any number of pending shows is closed at once.
        progressCount = 0
        runOnUiThread {
            try {
                mProgressDialog?.apply {
                    if (isShowing) dismiss()
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun finish() {
        super.finish()
        if (currentFocus != null) {
            MiscUtils.hideKeyboard(currentFocus!!)
        }
    }

    fun getGridVertical(count: Int): GridLayoutManager {
        return GridLayoutManager(this, count).apply {
            orientation = RecyclerView.VERTICAL
        }
    }

    fun getLinearHorizontal(): LinearLayoutManager {
        return LinearLayoutManager(this).apply {
            orientation = RecyclerView.HORIZONTAL
        }
    }

    fun getLinearVertical(): LinearLayoutManager {
        return LinearLayoutManager(this).apply {
            orientation = RecyclerView.VERTICAL
        }
    }

    /**
     * Reuses one dialog per activity and only changes its tip text, so repeated shows don't stack
     * dialogs.
     */
    open fun getProgressDialog(msg: String?): LoadingDialog? {
        if (mProgressDialog == null) {
            mProgressDialog = LoadingDialog(this)
        }
        mProgressDialog?.setTip(msg)
        return mProgressDialog
    }



    override fun getResources(): Resources {
        val res = super.getResources()
        // A fresh Configuration set to defaults replaces every field, including fontScale, each
        // time resources are fetched, so text sizes ignore the system font-size setting.
        val configuration = Configuration()
        configuration.setToDefaults() //设置默认
        res.updateConfiguration(configuration, res.displayMetrics)
        return res
    }



    fun isEmpty(str: String?): Boolean {
        return TextUtils.isEmpty(str)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Only a non-default font scale triggers the reset, which reapplies defaults before the
        // framework handles the change.
        if (newConfig.fontScale != 1f) {//非默认值
            getResources()
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rxPermissions = RxPermissions(this)
        // EventBus refuses to register a class without @Subscribe methods; the two all handlers
        // below make every subclass valid, and onDestroy unregisters to match.
        EventBus.getDefault().register(this)
        // A layout id of 0 skips setContentView so a subclass can set its own content.
        setViewId().let { if (it != 0) setContentView(it) }

        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.status_bar_color).navigationBarColor(R.color.main_nav_color)
                .navigationBarDarkIcon(true).init()

        // Falls back to an empty User when nothing is cached, so user is always initialized after
        // onCreate.
        user = UserCache.getInstance().cache ?: User()
        scope = lifecycleScope
        try {
            // The lookup returns null when the layout has no gobackBtn, so layouts without one are
            // skipped.
            findViewById<ImageView>(R.id.gobackBtn)?.setOnClickListener { finish() }
        } catch (e: Exception) {
        }

        try {
            // The cast inside fails when titleView's parent is not a RelativeLayout; the catch
            // lets onCreate continue.
            setStatusBarHeight()
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

        try {
            scope.cancel()
        } catch (e: Exception) {
        }
    }

    fun runLayoutAnimation(recyclerView: RecyclerView, @AnimRes id: Int = R.anim.layout_animation_from_right) {
        val context = recyclerView.context
        val controller = AnimationUtils.loadLayoutAnimation(context, id)
        recyclerView.layoutAnimation = controller
    }

    fun setStatusBarHeight() {
        // Pushes titleView down by the status bar height, when the layout has one.
        findViewById<RelativeLayout>(R.id.titleView)?.let {
            (it.layoutParams as RelativeLayout.LayoutParams).topMargin =
                    MiscUtils.getStatusBarHeight(this)
        }
    }

    fun show(text: String) {
        // Unlike showToastLong, this calls the toast manager directly, without posting to the UI
        // thread or catching exceptions.
        ToastManager.getInstance(App.getInstance()).showToast(text)
    }

    /**
     * 显示接口请求错误提示
     */
    open fun showApiError(demsg: String?) {
        // A null or empty message falls back to the generic API error string.
        if (TextUtils.isEmpty(demsg)) {
            showToastLong(
                    resources.getString(R.string.module_base_api_error)
            )
        } else {
            showToastLong(demsg)
        }
    }

    /**
     * 显示接口请求成功提示
     */
    open fun showApiSuccess(demsg: String?) {
        if (TextUtils.isEmpty(demsg)) {
            showToastLong(
                    resources.getString(R.string.module_base_api_success)
            )
        } else {
            showToastLong(demsg)
        }
    }

    /**
     * 显示json异常提示
     */
    open fun showJsonError() {
        showToastLong(
                resources.getString(R.string.module_base_json_exception)
        )
    }

    /**
     * 显示网络异常提示
     */
    open fun showNetException() {
        showToastLong(
                resources.getString(R.string.module_base_net_exception)
        )
    }

    open fun showProgress(msg: String?) {
        // Clamps a count driven negative by extra dismiss calls, so the next show starts from 1.
        if (progressCount < 0) {
            progressCount = 0
        }
        progressCount++
        runOnUiThread {
            try {
                getProgressDialog(msg)?.show()
            } catch (e: Exception) {
            }
        }
    }

    open fun showToastLong(msg: String?) {
        runOnUiThread {
            try {
                ToastManager.getInstance(application).showToast(msg)
            } catch (e: Exception) {
            }
        }
    }

    open fun showToastShort(msg: String?) {
        runOnUiThread {
            try {
                ToastManager.getInstance(application).showLongToast(msg)
            } catch (e: Exception) {
            }
        }
    }

    fun start(intent: Intent) {
        startActivity(intent)
    }

    fun transparentStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(false).navigationBarDarkIcon(false)
                .navigationBarColor(R.color.color_e8e8e8).init()
    }

    /**
     * Shorthand for running a block on the UI thread.
     */
    fun ui(function: () -> Unit) {
        runOnUiThread { function() }
    }

    /**
     * Empty main-thread handler for String events that subclasses can override.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun all(event: String) {

    }

    /**
     * Empty main-thread handler for Activity events; like the String handler, it gives EventBus a
     * subscriber method to register.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun all(event: Activity) {

    }


}
