/*
 * Runs the main screen: a bottom bar of four tabs (home, dynamic, message, mine) that swaps one
 * reused fragment per tab inside R.id.main_content. It also runs a side drawer listing personal
 * functions, and a bottom play dialog whose entries lead to the gallery, live push or screen
 * recording for users with both verification flags set. Each switchTo*Tab method reads currentTab
 * to pick which round indicator shrinks while the new one grows, then records the new index, and
 * onClick uses the same field to ignore taps on the active tab. Setup runs initData, initView and
 * initEvent in that order from afterOnCreate. The @Subscribe methods then handle drawer commands,
 * message-count changes, filter data, login, loading state and function lists. Deep links with the
 * doulanlivecom scheme, the "isVisible" extra and live-room extras decide whether the main layout
 * is shown or a live room is opened.
 */
package com.landelia.doulan.kotlin.activity

import android.Manifest
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.landelia.commonbase.toast.ToastManager
import com.landelia.doulan.R
import com.landelia.doulan.application.App
import com.landelia.doulan.application.activity.BaseMainWithTitleActivity
import com.landelia.doulan.bean.Event
import com.landelia.doulan.cache.gift.GiftCache
import com.landelia.doulan.callback.ConfirmCallback
import com.landelia.doulan.dialog.YoungDialog
import com.landelia.doulan.guard.manage.LiveRoomApi
import com.landelia.doulan.kotlin.fragment.LittleVideoFragment
import com.landelia.doulan.kotlin.fragment.LiveFollowFragment
import com.landelia.doulan.kotlin.fragment.LiveHotHomeFragment
import com.landelia.doulan.kotlin.fragment.ProfileFragment
import com.landelia.doulan.kotlin.module.verify.VerifyTipStyleDialog
import com.landelia.doulan.kotlin.repository.HomeRepository
import com.landelia.doulan.kotlin.repository.MsgRepository
import com.landelia.doulan.kotlin.repository.UserRepository
import com.landelia.doulan.kotlin.view.CustomDialog
import com.landelia.doulan.kotlin.view.DialogHelper
import com.landelia.doulan.module.gift.GiftManager
import com.landelia.doulan.module.login.login.LoginData
import com.landelia.doulan.module.room.WatchLiveActivity
import com.landelia.doulan.module.room.anchor.normal.FullScreenPushActivity
import com.landelia.doulan.module.room.anchor.normal.RecordScreenActivity
import com.landelia.doulan.newpro.module.live.pojo.FilterResponse
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache
import com.landelia.doulan.newpro.module.tab_four.personal.adapter.PersonalFunctionAdapter
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.PersonalFunctionItem
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.PersonalFunctionResponse
import com.landelia.doulan.newpro.module.tab_one.pojo.LoadingState
import com.landelia.doulan.newpro.module.young_pattern.OpenYoungPatternActivity
import com.landelia.doulan.newpro.module.young_pattern.YoungCache
import com.landelia.doulan.pojo.config.ConfigCache
import com.landelia.doulan.upload.PictureImageEngine
import com.landelia.doulan.util.ConfigStore
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.util.RepositoryUtils
import com.landelia.doulan.util.showSettingDialog
import com.google.android.material.navigation.NavigationView
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureSelectorUIStyle
import com.tbruyelle.rxpermissions3.RxPermissions
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.android.synthetic.main.activity_k_main.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class KMainActivity : BaseMainWithTitleActivity(), View.OnClickListener {

    /**
     * Live-room target taken from the "userid_to" and "roomnumber_to" extras in handleJumpToLive.
     * Both fields are reset to null right after the lookup is launched, so a later intent without
     * them does not reuse old values.
     */
    var userIdTo: String? = null
    var personalAdapter: PersonalFunctionAdapter? = null
    var userQueryHelper: UserQueryHelper? = null
    /**
     * Index of the selected bottom tab: 0 home, 1 dynamic, 2 message, 3 mine. Each switchTo*Tab
     * method reads it to choose which indicator to shrink and then overwrites it, and onClick
     * compares against it to ignore taps on the tab already shown.
     */
    var currentTab: Int = 0
    private lateinit var dialogGoToVerfity: CustomDialog
    private lateinit var tv_change_cancel: TextView
    private lateinit var tv_change: TextView
    var fragmentList: List<Fragment>? = null
    /**
     * Fragment currently visible in R.id.main_content; showFragment hides it before showing the
     * next one.
     */
    var currentFragment: Fragment? = null
    /**
     * One instance per tab, created with the activity and reused, so switching tabs hides and
     * shows them instead of recreating them.
     */
    var liveHotHomeFragment = LiveHotHomeFragment()
    var littleVideoFragment = LittleVideoFragment()
    var liveFollowFragment = LiveFollowFragment()
    var profileFragment = ProfileFragment()
    /**
     * Whether the main layout starts visible. It is seeded from the "isVisible" extra in
     * onSetContentView and set to true by a deep link from a logged-in user; initView reads it to
     * show or hide main_activity.
     */
    private var visible: Boolean = false
    var youngDialog: YoungDialog? = null
    var pageIndex: Int = 0
    /**
     * View from R.id.v, made visible when the live entry is tapped and hidden again in onResumed.
     */
    var v: View? = null
    lateinit var liveHelper: LiveRoomApi
    /**
     * Bottom dialog holding the close, album, live and take entries. initView finds the four views
     * below in it, and initEvent gives them this activity as click listener.
     */
    var playDialog: CustomDialog? = null
    var closeImage: ImageView? = null
    var albumLayout: LinearLayout? = null
    var liveLayout: LinearLayout? = null
    var takeLayout: LinearLayout? = null
    var roomNumberTo: String? = null
    /**
     * Backing list handed to PersonalFunctionAdapter. It is changed in place (addAll, clear, add)
     * and the adapter is then notified, so the list object itself has to stay the same instance
     * the adapter holds.
     */
    var personalFunctionItems = arrayListOf<PersonalFunctionItem>()
    val homeRepository: HomeRepository by lazy { HomeRepository(this) }
    val msgRepository: MsgRepository by lazy { MsgRepository(this) }
    val userRepository: UserRepository by lazy { UserRepository(this) }
    /**
     * lifecycleScope cancels these coroutines when the activity is destroyed, so replies that
     * arrive later do not reach released views.
     */
    var scope: CoroutineScope = lifecycleScope

    /**
     * Updates both the bottom-bar badge and the home fragment's badge from the server count, and
     * only for a logged-in user. Counts above 99 are capped: "150" shows "99+" at 7dip, while "42"
     * shows "42" at 10dip. Any exception, including a count that is not a number, is swallowed and
     * leaves both badges as they were.
     */
    private fun loadMsgCount() {
        if (isLogin()) {
            scope.launch(Dispatchers.Main) {
                try {
                    val myMessageCount = msgRepository.fetchMessageCount()
                    if (TextUtils.equals(myMessageCount.code, "200")) {
                        // The parsed number only chooses between the two display branches; at 99
                        // or less the badge shows the raw string from the reply.
                        val count = myMessageCount?.data?.count?.toInt() ?: 0
                        if (count > 99) {
                            liveHotHomeFragment.updateMessageCount("99+")
                            tv_msg_count.text = "99+"
                            tv_msg_count.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7f)
                        } else {
                            tv_msg_count.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                            tv_msg_count.text = myMessageCount.data.count
                            liveHotHomeFragment.updateMessageCount(myMessageCount.data.count)
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Selects the mine tab. It stores "TAB_MINE" under "tab_index", posts
     * Event("event_on_tab_change"), keeps the drawer locked closed, restores the light bar and
     * bolds only the mine label. iv_mine_round grows from scale 0 to 1 while the previous tab's
     * indicator shrinks from 1 to 0, both over 200 ms. If currentTab is already 3, no branch
     * matches and nothing animates.
     */
    private fun switchToMineTab() {
        ConfigStore.instance.putMmkvString("tab_index", "TAB_MINE")
        EventBus.getDefault().post(Event("event_on_tab_change"))
        main_activity.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        tv_home.isChecked = false
        rb_home.isChecked = false
        tv_home.typeface = Typeface.DEFAULT
        tv_dynamic.typeface = Typeface.DEFAULT
        tv_msg.typeface = Typeface.DEFAULT
        tv_mine.typeface = Typeface.DEFAULT_BOLD
        rb_dynamic.visibility = View.VISIBLE
        tv_dynamic.visibility = View.VISIBLE
        iv_video_img.visibility = View.GONE
        ll_main.setBackgroundColor(Color.parseColor("#ffffff"))
        ll_main.isActivated = false
        tv_dynamic.isChecked = false
        rb_dynamic.isChecked = false
        tv_msg.isChecked = false
        rb_msg.isChecked = false
        tv_mine.isChecked = true
        rb_mine.isChecked = true
        val traslationSize_mine_x =
            ObjectAnimator.ofFloat(iv_mine_round, "scaleX", 0f, 1f)
        val traslationSize_mine_y =
            ObjectAnimator.ofFloat(iv_mine_round, "scaleY", 0f, 1f)
        // Pivot at the bottom-right corner of the view, so the indicator grows out of and shrinks
        // into that corner.
        iv_mine_round.pivotX = iv_mine_round.width.toFloat()
        iv_mine_round.pivotY = iv_mine_round.height.toFloat()
        traslationSize_mine_x.duration = 200
        traslationSize_mine_y.duration = 200
        when (currentTab) {
            0 -> {
                val translation_size_x_close_home =
                    ObjectAnimator.ofFloat(iv_home_round, "scaleX", 1f, 0f)
                val translation_size_y_close_home =
                    ObjectAnimator.ofFloat(iv_home_round, "scaleY", 1f, 0f)
                iv_home_round.pivotX = iv_home_round.width.toFloat()
                iv_home_round.pivotY = iv_home_round.height.toFloat()
                // The incoming indicator's pivot uses the outgoing indicator's width and height,
                // so both scale about the same corner offset.
                iv_mine_round.pivotX = iv_home_round.width.toFloat()
                iv_mine_round.pivotY = iv_home_round.height.toFloat()
                translation_size_x_close_home.duration = 200
                translation_size_y_close_home.duration = 200
                traslationSize_mine_x?.let { it.start() }
                traslationSize_mine_y?.let { it.start() }
                translation_size_x_close_home.start()
                translation_size_y_close_home.start()
            }
            1 -> {
                val translation_size_x_close_dynamic =
                    ObjectAnimator.ofFloat(iv_dynamic_round, "scaleX", 1f, 0f)
                val translation_size_y_close_dynamic =
                    ObjectAnimator.ofFloat(iv_dynamic_round, "scaleY", 1f, 0f)
                iv_dynamic_round.pivotX = iv_dynamic_round.width.toFloat()
                iv_dynamic_round.pivotY = iv_dynamic_round.height.toFloat()
                iv_mine_round.pivotX = iv_dynamic_round.width.toFloat()
                iv_mine_round.pivotY = iv_dynamic_round.height.toFloat()
                translation_size_x_close_dynamic.duration = 200
                translation_size_y_close_dynamic.duration = 200
                traslationSize_mine_x?.let { it.start() }
                traslationSize_mine_y?.let { it.start() }
                translation_size_x_close_dynamic.start()
                translation_size_y_close_dynamic.start()
            }
            2 -> {
                val translation_size_x_close_msg =
                    ObjectAnimator.ofFloat(iv_msg_round, "scaleX", 1f, 0f)
                val translation_size_y_close_msg =
                    ObjectAnimator.ofFloat(iv_msg_round, "scaleY", 1f, 0f)
                iv_msg_round.pivotX = iv_msg_round.width.toFloat()
                iv_msg_round.pivotY = iv_msg_round.height.toFloat()
                iv_mine_round.pivotX = iv_msg_round.width.toFloat()
                iv_mine_round.pivotY = iv_msg_round.height.toFloat()
                translation_size_x_close_msg.duration = 200
                translation_size_y_close_msg.duration = 200
                traslationSize_mine_x?.let { it.start() }
                traslationSize_mine_y?.let { it.start() }
                translation_size_x_close_msg.start()
                translation_size_y_close_msg.start()
            }
        }
        // Written only after the when above, because that block needs the previous tab to choose
        // what to shrink.
        currentTab = 3
    }

    /**
     * Selects the message tab in the same way: it stores "tab_msg", bolds the message label and
     * grows iv_msg_round while the previous indicator shrinks. Its branches cover home (0),
     * dynamic (1) and mine (3). Here iv_msg_round's pivot is set only inside a branch, from the
     * outgoing indicator's size.
     */
    private fun switchToMsgTab() {
        ConfigStore.instance.putMmkvString("tab_index", "tab_msg")
        EventBus.getDefault().post(Event("event_on_tab_change"))
        main_activity.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        tv_home.isChecked = false
        rb_home.isChecked = false
        tv_home.typeface = Typeface.DEFAULT
        tv_dynamic.typeface = Typeface.DEFAULT
        tv_msg.typeface = Typeface.DEFAULT_BOLD
        tv_mine.typeface = Typeface.DEFAULT
        rb_dynamic.visibility = View.VISIBLE
        tv_dynamic.visibility = View.VISIBLE
        iv_video_img.visibility = View.GONE
        ll_main.setBackgroundColor(Color.parseColor("#ffffff"))
        ll_main.isActivated = false
        tv_dynamic.isChecked = false
        rb_dynamic.isChecked = false
        tv_msg.isChecked = true
        rb_msg.isChecked = true
        tv_mine.isChecked = false
        rb_mine.isChecked = false
        tv_mine.isChecked = false
        rb_mine.isChecked = false
        val traslationSize_msg_x =
            ObjectAnimator.ofFloat(iv_msg_round, "scaleX", 0f, 1f)
        val traslationSize_msg_y =
            ObjectAnimator.ofFloat(iv_msg_round, "scaleY", 0f, 1f)
        traslationSize_msg_x.duration = 200
        traslationSize_msg_y.duration = 200
        when (currentTab) {
            0 -> {
                val translation_size_x_close_home =
                    ObjectAnimator.ofFloat(iv_home_round, "scaleX", 1f, 0f)
                val translation_size_y_close_home =
                    ObjectAnimator.ofFloat(iv_home_round, "scaleY", 1f, 0f)
                iv_home_round.pivotX = iv_home_round.width.toFloat()
                iv_home_round.pivotY = iv_home_round.height.toFloat()
                iv_msg_round.pivotX = iv_home_round.width.toFloat()
                iv_msg_round.pivotY = iv_home_round.height.toFloat()
                translation_size_x_close_home.duration = 200
                translation_size_y_close_home.duration = 200
                traslationSize_msg_x.start()
                traslationSize_msg_y.start()
                translation_size_x_close_home.start()
                translation_size_y_close_home.start()
            }
            1 -> {
                val translation_size_x_close_dynamic =
                    ObjectAnimator.ofFloat(iv_dynamic_round, "scaleX", 1f, 0f)
                val translation_size_y_close_dynamic =
                    ObjectAnimator.ofFloat(iv_dynamic_round, "scaleY", 1f, 0f)
                iv_dynamic_round.pivotX = iv_dynamic_round.width.toFloat()
                iv_dynamic_round.pivotY = iv_dynamic_round.height.toFloat()
                iv_msg_round.pivotX = iv_dynamic_round.width.toFloat()
                iv_msg_round.pivotY = iv_dynamic_round.height.toFloat()
                translation_size_x_close_dynamic.duration = 200
                translation_size_y_close_dynamic.duration = 200
                traslationSize_msg_x.start()
                traslationSize_msg_y.start()
                translation_size_x_close_dynamic.start()
                translation_size_y_close_dynamic.start()
            }
            3 -> {
                val translation_size_x_close_mine =
                    ObjectAnimator.ofFloat(iv_mine_round, "scaleX", 1f, 0f)
                val translation_size_y_close_mine =
                    ObjectAnimator.ofFloat(iv_mine_round, "scaleY", 1f, 0f)
                iv_mine_round.pivotX = iv_mine_round.width.toFloat()
                iv_mine_round.pivotY = iv_mine_round.height.toFloat()
                iv_msg_round.pivotX = iv_mine_round.width.toFloat()
                iv_msg_round.pivotY = iv_mine_round.height.toFloat()
                translation_size_x_close_mine.duration = 200
                translation_size_y_close_mine.duration = 200
                traslationSize_msg_x.start()
                traslationSize_msg_y.start()
                translation_size_x_close_mine.start()
                translation_size_y_close_mine.start()
            }
        }
        currentTab = 2
    }

    /**
     * Shows the young-mode dialog at most once per stored day. It compares two-digit day-of-month
     * strings ("dd") as integers and shows the dialog only when the stored day differs from
     * today's day. An empty stored value counts as the first run: today's day is saved and the
     * dialog is shown. A stored value that is not a number is logged and ignored.
     */
    fun checkYoungMode() {
        val time = YoungCache.getDay(application)
        val simpleDateFormat = SimpleDateFormat("dd")
        val currentTime = simpleDateFormat.format(Date())
        try {
            if (!TextUtils.isEmpty(time)) {
                val day: Int = time.toInt()
                // Only the day of the month is compared. A stored "05" with today "06" shows the
                // dialog, but a stored "05" on the 5th of a later month does not. A second call on
                // the same day finds the day it just saved and shows nothing.
                if (day != currentTime.toInt()) {
                    YoungCache.saveDay(application, currentTime)
                    showYoungDialog()
                    youngDialog?.show()
                }
            } else {
                YoungCache.saveDay(application, currentTime)
                showYoungDialog()
                youngDialog?.show()
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    /**
     * Fills the drawer list from the cached functions only while it is still empty, so cached
     * items appear at once, then asks UserQueryHelper for the list. onResultFunction replaces the
     * items when a PersonalFunctionResponse arrives. personalAdapter has to exist before this runs
     * because of the !! call; onFindView creates it right before calling here.
     */
    fun loadFunctions() {
        if (personalFunctionItems.size == 0) {
            val cacheData: List<PersonalFunctionItem>? =
                UserCache.getInstance().getUserFunction()
            if (cacheData != null && cacheData.size > 0) {
                personalFunctionItems.addAll(cacheData)
                personalAdapter!!.notifyDataSetChanged()
            }
        }
        if (userQueryHelper == null) {
            userQueryHelper = UserQueryHelper(application)
        }
        userQueryHelper?.queryFunctionList()
    }

    /**
     * Does nothing until loadFunctions has created userQueryHelper.
     */
    private fun refreshFunctionList() {
        userQueryHelper?.queryFunctionList()
    }

    /**
     * Asks for camera and microphone together; RxPermissions emits true only when both are
     * granted. If granted, playDialog is shown. If refused, the settings prompt asks the user to
     * enable camera and recording permissions in settings. The rxPermissions field is created here
     * on first use and then kept.
     */
    private fun requestCoverPermission() {
        if (rxPermissions == null) {
            rxPermissions = RxPermissions(this)
        }
        rxPermissions
            .request(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            ).subscribe {
                if (it) {
                    // Without an explicit dispatcher, lifecycleScope runs the block on the main
                    // thread, and not at all once the activity is destroyed.
                    scope.launch {
                        playDialog?.show()
                    }
                } else {
                    this@KMainActivity.showSettingDialog(
                        "您未打开相机和录音权限，如果使用当前功能，请前往设置打开相机和录音权限。"
                    )
                }
            }
    }

    /**
     * Selects the dynamic tab, which switches the bar to its dark look. The background becomes
     * #22252A, the dynamic radio and label are hidden, and iv_video_img is shown in their place.
     * It stores "tab_dynamic"; the indicator animation follows the same grow and shrink pattern,
     * with branches for home (0), message (2) and mine (3).
     */
    private fun switchToDynamicTab() {
        ConfigStore.instance.putMmkvString("tab_index", "tab_dynamic")
        EventBus.getDefault().post(Event("event_on_tab_change"))
        main_activity.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        tv_home.isChecked = false
        rb_home.isChecked = false
        tv_home.typeface = Typeface.DEFAULT
        tv_dynamic.typeface = Typeface.DEFAULT_BOLD
        tv_msg.typeface = Typeface.DEFAULT
        tv_mine.typeface = Typeface.DEFAULT
        rb_dynamic.visibility = View.GONE
        tv_dynamic.visibility = View.GONE
        iv_video_img.visibility = View.VISIBLE
        ll_main.setBackgroundColor(Color.parseColor("#22252A"))
        // The tab words turn light on the dark bar (their colour follows the bar's activated state).
        ll_main.isActivated = true

        tv_dynamic.isChecked = true
        rb_dynamic.isChecked = true
        tv_msg.isChecked = false
        rb_msg.isChecked = false
        tv_mine.isChecked = false
        rb_mine.isChecked = false
        val traslationSize_back_x =
            ObjectAnimator.ofFloat(iv_dynamic_round, "scaleX", 0f, 1f)
        val traslationSize_back_y =
            ObjectAnimator.ofFloat(iv_dynamic_round, "scaleY", 0f, 1f)
        iv_dynamic_round.pivotX = iv_dynamic_round.width.toFloat()
        iv_dynamic_round.pivotY = iv_dynamic_round.height.toFloat()
        traslationSize_back_x.duration = 200
        traslationSize_back_y.duration = 200
        when (currentTab) {
            0 -> {
                val translation_size_x_close_home =
                    ObjectAnimator.ofFloat(iv_home_round, "scaleX", 1f, 0f)
                val translation_size_y_close_home =
                    ObjectAnimator.ofFloat(iv_home_round, "scaleY", 1f, 0f)
                iv_home_round.pivotX = iv_home_round.width.toFloat()
                iv_home_round.pivotY = iv_home_round.height.toFloat()
                iv_dynamic_round.pivotX = iv_home_round.width.toFloat()
                iv_dynamic_round.pivotY = iv_home_round.height.toFloat()
                translation_size_x_close_home.duration = 200
                translation_size_y_close_home.duration = 200
                traslationSize_back_x.start()
                traslationSize_back_y.start()
                translation_size_x_close_home.start()
                translation_size_y_close_home.start()
            }
            2 -> {
                val translation_size_x_close_msg =
                    ObjectAnimator.ofFloat(iv_msg_round, "scaleX", 1f, 0f)
                val translation_size_y_close_msg =
                    ObjectAnimator.ofFloat(iv_msg_round, "scaleY", 1f, 0f)
                iv_msg_round.pivotX = iv_msg_round.width.toFloat()
                iv_msg_round.pivotY = iv_msg_round.height.toFloat()
                iv_dynamic_round.pivotX = iv_msg_round.width.toFloat()
                iv_dynamic_round.pivotY = iv_msg_round.height.toFloat()
                translation_size_x_close_msg.duration = 200
                translation_size_y_close_msg.duration = 200
                traslationSize_back_x.start()
                traslationSize_back_y.start()
                translation_size_x_close_msg.start()
                translation_size_y_close_msg.start()
            }
            3 -> {
                val translation_size_x_close_mine =
                    ObjectAnimator.ofFloat(iv_mine_round, "scaleX", 1f, 0f)
                val translation_size_y_close_mine =
                    ObjectAnimator.ofFloat(iv_mine_round, "scaleY", 1f, 0f)
                iv_mine_round.pivotX = iv_mine_round.width.toFloat()
                iv_mine_round.pivotY = iv_mine_round.height.toFloat()
                iv_dynamic_round.pivotX = iv_mine_round.width.toFloat()
                iv_dynamic_round.pivotY = iv_mine_round.height.toFloat()
                translation_size_x_close_mine.duration = 200
                translation_size_y_close_mine.duration = 200
                traslationSize_back_x.start()
                traslationSize_back_y.start()
                translation_size_x_close_mine.start()
                translation_size_y_close_mine.start()
            }
        }
        currentTab = 1
    }

    /**
     * Sets App.mainStarted and starts the filter load, whose result comes back through
     * onLoadFilter. The gift query runs only when the category cache is null or empty; the level
     * table (LevelPointCache, read by the gift panel's level bar) is fetched on each start. Screen
     * width and height in pixels are stored as strings under "fc_screen_x" and "fc_screen_y".
     */
    private fun initData() {
        App.mainStarted = true
        liveHelper = LiveRoomApi(App.getInstance())
        liveHelper.loadVideoFilters("1")
        val cache = GiftCache.getCateCache(App.getInstance())
        if (cache == null || cache.size <= 0) {
            GiftManager.postGiftQuery()
        }
        RepositoryUtils().getLevelPointSave()
        val config = MiscUtils.getDisplayMetrics2(this)
        ConfigStore.instance.putMmkvString("fc_screen_x", config.widthPixels.toString())
        ConfigStore.instance.putMmkvString("fc_screen_y", config.heightPixels.toString())
    }

    /**
     * Depends on initView having run: closeImage and the three layouts stay null until initView
     * builds playDialog, and the ?. calls would then register nothing.
     */
    private fun initEvent() {
        cl_home.setOnClickListener(this)
        cl_dynamic.setOnClickListener(this)
        cl_msg.setOnClickListener(this)
        cl_mine.setOnClickListener(this)
        iv_play.setOnClickListener(this)
        closeImage?.setOnClickListener(this)
        albumLayout?.setOnClickListener(this)
        liveLayout?.setOnClickListener(this)
        takeLayout?.setOnClickListener(this)
    }

    /**
     * A deep link with scheme "doulanlivecom" sends a logged-out user to StartActivity and
     * finishes, while a logged-in user gets visible = true. When visible is false, the main layout
     * stays GONE until onResult or onNewIntent reveals it.
     */
    private fun initView() {
        val intent = intent
        val uri = intent.data
        uri?.let {
            if (TextUtils.equals(uri.scheme, "doulanlivecom")) {
                Logger.e("浏览器---" + uri.scheme + ConfigCache.getLoginState(application))
                if (!ConfigCache.getLoginState(application)) {
                    startActivity(Intent(this, StartActivity::class.java))
                    finish()
                } else {
                    visible = true
                }
            }
        }
        if (visible) {
            main_activity.visibility = View.VISIBLE
            ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.main_nav_color).init()
            // The young-mode check waits 1000 ms; Handler() with no Looper argument binds to the
            // calling thread's looper, the main thread here.
            Handler().postDelayed({
                checkYoungMode()
            }, 1000)
        } else {
            main_activity.visibility = View.GONE
        }

        // Built here but shown only after the camera and microphone are granted in
        // requestCoverPermission.
        playDialog = DialogHelper.createWithParams(
            this,
            R.layout.dialog_play,
            R.style.Theme_Dialog_Black_Light,
            Gravity.BOTTOM
        )
        // A view id missing from the dialog layout makes findViewById return null, which the
        // nullable fields and the ?. calls in initEvent tolerate.
        closeImage = playDialog?.findViewById(R.id.iv_close)
        albumLayout = playDialog?.findViewById(R.id.ll_album)
        liveLayout = playDialog?.findViewById(R.id.ll_live)
        takeLayout = playDialog?.findViewById(R.id.ll_take)


        // dialogGoToVerfity is lateinit, so initVerifyDialog has to run before onClick can handle
        // tv_change_cancel or tv_change. The home fragment and tab are then selected with
        // currentTab still 0, so no indicator animation runs on this first call.
        initVerifyDialog()
        showFragment(liveHotHomeFragment)
        switchToHomeTab()
        loadMsgCount()
    }

    /**
     * Adds a fragment the first time it is shown, hiding the current one if any, and afterwards
     * only toggles visibility, so fragments are kept rather than recreated.
     * commitAllowingStateLoss lets the switch go through even after the activity state has been
     * saved. The currentFragment!! in the already-added branch relies on an earlier call having
     * set it.
     */
    private fun showFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        if (!fragment.isAdded) {
            if (currentFragment != null) {
                transaction.hide(currentFragment!!)
                    .add(R.id.main_content, fragment)
                    .commitAllowingStateLoss()
            } else {
                transaction.add(R.id.main_content, fragment)
                    .commitAllowingStateLoss()
            }
        } else {
            transaction.hide(currentFragment!!)
                .show(fragment)
                .commitAllowingStateLoss()
        }
        this.currentFragment = fragment
    }

    /**
     * Opens a live room named by "userid_to" and "roomnumber_to" when both are non-empty. If the
     * lookup by user id returns code "200", reward_status (or "" when missing) is stored under
     * "fc_is_send_gift", and WatchLiveActivity starts with the room number under "ROOMNUMBER".
     * Other codes show the server message, and exceptions are swallowed.
     */
    private fun handleJumpToLive(intent: Intent) {
        userIdTo = intent.getStringExtra("userid_to")
        roomNumberTo = intent.getStringExtra("roomnumber_to")
        if (!TextUtils.isEmpty(userIdTo) && !TextUtils.isEmpty(roomNumberTo)) {
            // the fields are cleared below before the coroutine runs
            val userId = userIdTo
            val roomNumber = roomNumberTo
            // Dispatchers.Main keeps the toast and the activity start on the UI thread while the
            // lookup suspends.
            scope.launch(Dispatchers.Main) {
                try {
                    val liveState = homeRepository.fetchLiveState(userId ?: "")
                    if (liveState.code.equals("200")) {
                        ConfigStore.instance.putMmkvString(
                            "fc_is_send_gift",
                            liveState?.data?.reward_status ?: ""
                        )
                        val intent = Intent(
                            this@KMainActivity,
                            WatchLiveActivity::class.java,
                        )
                        intent.putExtra("ROOMNUMBER", roomNumber!!)
                        WatchLiveActivity.start(this@KMainActivity, intent)
                    } else {
                        MiscUtils.showErrorToast(this@KMainActivity, liveState?.msg)
                    }
                } catch (e: Exception) {

                }
            }
            userIdTo = null
            roomNumberTo = null
        }
    }

    /**
     * Public entry to the dynamic tab; unlike the cl_dynamic click, it has no currentTab guard.
     */
    fun showDynamicPage() {
        switchToDynamicTab()
        showFragment(littleVideoFragment)
        ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.main_nav_color).init()
    }

    /**
     * Selects the home tab: it stores the value "tab_index" under the key of the same name and
     * restores the light bar. The indicator animation has branches for dynamic (1), message (2)
     * and mine (3).
     */
    private fun switchToHomeTab() {
        ConfigStore.instance.putMmkvString("tab_index", "tab_index")
        EventBus.getDefault().post(Event("event_on_tab_change"))
        main_activity.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        tv_home.typeface = Typeface.DEFAULT_BOLD
        tv_dynamic.typeface = Typeface.DEFAULT
        tv_msg.typeface = Typeface.DEFAULT
        tv_mine.typeface = Typeface.DEFAULT
        tv_home.isChecked = true
        rb_home.isChecked = true
        rb_dynamic.visibility = View.VISIBLE
        tv_dynamic.visibility = View.VISIBLE
        iv_video_img.visibility = View.GONE
        ll_main.setBackgroundColor(Color.parseColor("#ffffff"))
        ll_main.isActivated = false
        tv_dynamic.isChecked = false
        rb_dynamic.isChecked = false
        tv_msg.isChecked = false
        rb_msg.isChecked = false
        tv_mine.isChecked = false
        rb_mine.isChecked = false
        val traslationSize_home_x =
            ObjectAnimator.ofFloat(iv_home_round, "scaleX", 0f, 1f)
        val traslationSize_home_y =
            ObjectAnimator.ofFloat(iv_home_round, "scaleY", 0f, 1f)
        iv_home_round.pivotX = iv_home_round.width.toFloat()
        iv_home_round.pivotY = iv_home_round.height.toFloat()
        traslationSize_home_x.duration = 200
        traslationSize_home_y.duration = 200
        when (currentTab) {
            1 -> {
                val translation_size_x_close_dynamic =
                    ObjectAnimator.ofFloat(iv_dynamic_round, "scaleX", 1f, 0f)
                val translation_size_y_close_dynamic =
                    ObjectAnimator.ofFloat(iv_dynamic_round, "scaleY", 1f, 0f)
                iv_dynamic_round.pivotX = iv_dynamic_round.width.toFloat()
                iv_dynamic_round.pivotY = iv_dynamic_round.height.toFloat()
                iv_home_round.pivotX = iv_dynamic_round.width.toFloat()
                iv_home_round.pivotY = iv_dynamic_round.height.toFloat()
                translation_size_x_close_dynamic.duration = 200
                translation_size_y_close_dynamic.duration = 200
                traslationSize_home_x.start()
                traslationSize_home_y.start()
                translation_size_x_close_dynamic.start()
                translation_size_y_close_dynamic.start()
            }
            2 -> {
                val translation_size_x_close_msg =
                    ObjectAnimator.ofFloat(iv_msg_round, "scaleX", 1f, 0f)
                val translation_size_y_close_msg =
                    ObjectAnimator.ofFloat(iv_msg_round, "scaleY", 1f, 0f)
                iv_msg_round.pivotX = iv_msg_round.width.toFloat()
                iv_msg_round.pivotY = iv_msg_round.height.toFloat()
                iv_home_round.pivotX = iv_msg_round.width.toFloat()
                iv_home_round.pivotY = iv_msg_round.height.toFloat()
                translation_size_x_close_msg.duration = 200
                translation_size_y_close_msg.duration = 200
                traslationSize_home_x.start()
                traslationSize_home_y.start()
                translation_size_x_close_msg.start()
                translation_size_y_close_msg.start()
            }
            3 -> {
                val translation_size_x_close_mine =
                    ObjectAnimator.ofFloat(iv_mine_round, "scaleX", 1f, 0f)
                val translation_size_y_close_mine =
                    ObjectAnimator.ofFloat(iv_mine_round, "scaleY", 1f, 0f)
                iv_mine_round.pivotX = iv_mine_round.width.toFloat()
                iv_mine_round.pivotY = iv_mine_round.height.toFloat()
                iv_home_round.pivotX = iv_mine_round.width.toFloat()
                iv_home_round.pivotY = iv_mine_round.height.toFloat()
                translation_size_x_close_mine.duration = 200
                translation_size_y_close_mine.duration = 200
                traslationSize_home_x.start()
                traslationSize_home_y.start()
                translation_size_x_close_mine.start()
                translation_size_y_close_mine.start()
            }
        }
        currentTab = 0
    }

    /**
     * Order matters: initData, then initView (which builds playDialog), then initEvent (which
     * attaches listeners to it). EmptyObserver drops the result of the storage and network
     * permission request. This local RxPermissions is a separate object from the rxPermissions
     * field used in requestCoverPermission.
     */
    override fun afterOnCreate(savedInstanceState: Bundle?) {
        initData()
        initView()
        initEvent()
        val rxPermissions = RxPermissions(this)
        rxPermissions
            .request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE
            )
            .subscribe(EmptyObserver())
    }

    /**
     * Handles the gallery pick started from the album entry. With RESULT_OK and CHOOSE_REQUEST, a
     * non-empty selection goes to PublishDynamicActivity as "selectorList" and playDialog is
     * dismissed. An empty selection leaves the dialog open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //结果回调
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    val list: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                    if (list.size > 0) {
                        val intent = Intent(this, PublishDynamicActivity::class.java)
                        intent.putParcelableArrayListExtra(
                            "selectorList",
                            list as ArrayList<LocalMedia>
                        )
                        startActivity(intent)
                        DialogHelper.dismiss(playDialog)
                    }
                }
            }
        }
    }

    /**
     * Back closes an open drawer first; only a press with the drawer shut reaches the default
     * handling.
     */
    override fun onBackPressed() {
        if (main_activity.isDrawerOpen(nav_view)) {
            main_activity.closeDrawer(nav_view)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The first two ids belong to the verification dialog from initVerifyDialog; the rest come
     * from the bottom bar and playDialog. For a logged-out user, iv_play and the message and mine
     * tabs call login() instead of acting.
     */
    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.tv_change_cancel -> DialogHelper.dismiss(dialogGoToVerfity)
            R.id.tv_change -> {
                val intent = Intent(this, CertifyActivity::class.java)
                startActivity(intent)
                DialogHelper.dismiss(dialogGoToVerfity)
            }
            R.id.iv_play -> {
                val isLogin = isLogin()
                if (isLogin) {
                    requestCoverPermission()
                } else {
                    login()
                }
            }
            R.id.iv_close -> DialogHelper.dismiss(playDialog)
            // The album, live and take entries are open only to users whose cached is_real_auth
            // and is_shower_auth are both "1". Others get a VerifyTipStyleDialog asking whether to
            // certify as an anchor. In this branch, an exception while reading the cache is
            // swallowed.
            R.id.ll_album -> scope.launch(Dispatchers.Main) {
                try {
                    val userInfo = UserCache.getInstance().getCache().user_info
                    if (userInfo.is_real_auth == "1" && userInfo.is_shower_auth == "1") {
                        scope.launch(Dispatchers.Main) {
                            PictureSelector.create(this@KMainActivity)
                                .openGallery(PictureMimeType.ofAll())
                                .imageEngine(PictureImageEngine.createGlideEngine())
                                .forResult(PictureConfig.CHOOSE_REQUEST)
                        }
                    } else {
                        VerifyTipStyleDialog(this@KMainActivity, "仅主播才可以发动态，是否认证主播？").show()

                    }
                } catch (e: Exception) {

                }
            }
            R.id.ll_live -> {
                // Set visible here; onResumed hides it again, so it stays shown only until this
                // activity resumes.
                v?.visibility = View.VISIBLE
                val userInfo = UserCache.getInstance().getCache().user_info
                if (userInfo.is_real_auth == "1" && userInfo.is_shower_auth == "1") {
                    val intent = Intent(this, FullScreenPushActivity::class.java)
                    intent.putExtra("type", 0)
                    FullScreenPushActivity.start(this, intent)
                    DialogHelper.dismiss(playDialog)
                } else {
                    VerifyTipStyleDialog(this, "仅主播才可以开播，是否认证主播？").show()
                }
            }
            R.id.ll_take -> {
                val userInfo = UserCache.getInstance().getCache().user_info
                if (userInfo.is_real_auth == "1" && userInfo.is_shower_auth == "1") {
                    intent = Intent(this, RecordScreenActivity::class.java)
                    startActivity(intent)
                    DialogHelper.dismiss(playDialog)
                } else {
                    VerifyTipStyleDialog(this, "仅主播才可以发动态，是否认证主播？").show()
                }
            }
            // Each tab branch returns at once when its tab is already selected. Otherwise it
            // updates the bar, swaps the fragment and applies the status-bar styling again; home
            // also reloads the message count.
            R.id.cl_home -> {
                if (currentTab == 0) return
                loadMsgCount()
                switchToHomeTab()
                showFragment(liveHotHomeFragment)
                ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.main_nav_color).init()
            }
            R.id.cl_dynamic -> {
                if (currentTab == 1) return
                switchToDynamicTab()
                showFragment(littleVideoFragment)
                ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.main_nav_color).init()
            }
            R.id.cl_mine -> {
                if (currentTab == 3) return
                val isLogin = isLogin()
                if (isLogin) {
                    switchToMineTab()
                    showFragment(profileFragment)
                    ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.main_nav_color).init()
                } else {
                    login()
                }
            }
            R.id.cl_msg -> {
                if (currentTab == 2) return
                val isLogin = isLogin()
                if (isLogin) {
                    switchToMsgTab()
                    showFragment(liveFollowFragment)
                    ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.main_nav_color).init()
                } else {
                    login()
                }
            }
        }
    }

    /**
     * Handles String events. "close" closes the drawer, "open" refreshes the function list and
     * then opens it, and "message_change" reloads the badge count. Other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClose(response: String) {
        if (TextUtils.equals(response, "close"))
            main_activity?.closeDrawer(nav_view)
        if (TextUtils.equals(response, "open")) {
            refreshFunctionList()
            main_activity?.openDrawer(nav_view)
        }
        if (TextUtils.equals(response, "message_change")) {
            loadMsgCount()
        }
    }

    /**
     * 加载过滤配置结果
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onLoadFilter(filterResponse: FilterResponse) {
        // The subscription is sticky, so a FilterResponse posted before this subscriber was
        // registered is still delivered. The data is kept as JSON under "fc_filter_data".
        ConfigStore.instance.putMmkvString(
            "fc_filter_data",
            JSON.toJSONString(filterResponse.data)
        )
    }

    /**
     * Only a login status of 4 triggers a refresh of the drawer functions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(loginData: LoginData) {
        if (loginData.status == 4) {
            refreshFunctionList()
        }
    }

    /**
     * Handles a new intent for the running activity in three steps. First the live-room extras,
     * then "isVisible" to reveal the layout, then the same doulanlivecom login check as initView,
     * without the young-mode check. The new extras are read from this parameter, and a null intent
     * throws at the !!.
     */
    override fun onNewIntent(intent: Intent?) {
        handleJumpToLive(intent!!)
        if (intent.getBooleanExtra("isVisible", false)) {
            main_activity.visibility = View.VISIBLE
            visible = false
        }
        val uri = intent.data
        uri?.let {
            if (TextUtils.equals(uri.scheme, "doulanlivecom")) {
                if (!ConfigCache.getLoginState(this.application)) {
                    startActivity(Intent(this, StartActivity::class.java))
                    finish()
                } else {
                    main_activity.visibility = View.VISIBLE
                    visible = true
                }
            }
        }
        Logger.e("重新打开---")
        super.onNewIntent(intent)
    }

    /**
     * Any LoadingState, null included, reveals the main layout and schedules the young-mode check
     * after 1000 ms. If an earlier check today already saved the day, the dialog does not show
     * twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResult(state: LoadingState?) {
        main_activity.visibility = View.VISIBLE
        ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.main_nav_color).init()
        Handler().postDelayed({
            checkYoungMode()
        }, 1000)
    }

    /**
     * Replaces the drawer items with the server list, notifies the adapter and saves them through
     * UserCache, where loadFunctions reads them at the next start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResultFunction(response: PersonalFunctionResponse) {
        personalFunctionItems.clear()
        response.data?.let {
            for (i in it.indices) {
                personalFunctionItems.add(response.data!![i])
            }
            personalAdapter?.notifyDataSetChanged()
            UserCache.getInstance().saveUserFunction(personalFunctionItems)
        }
    }

    override fun onResumed() {
        super.onResumed()
        v?.visibility = View.GONE
    }

    override fun onSetContentView(savedInstanceState: Bundle?) {
        Logger.e("打开---")
        // Stored in visible, which initView reads to decide whether main_activity is shown.
        visible = intent.getBooleanExtra("isVisible", false)
        setContentView(R.layout.activity_k_main)
        ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.main_nav_color).init()
    }

    /**
     * Builds a new YoungDialog each time; the caller shows it. onDismiss closes it and opens
     * OpenYoungPatternActivity with type "1", while onConfirm only closes it.
     */
    fun showYoungDialog() {
        youngDialog = YoungDialog(this)
        youngDialog?.setConfirmCallback(object : ConfirmCallback {
            override fun onDismiss() {
                youngDialog?.let { it.dismiss() }
                val intent = Intent()
                intent.putExtra("type", "1")
                OpenYoungPatternActivity.launch(this@KMainActivity, intent)
            }

            override fun onConfirm() {
                youngDialog?.let { it.dismiss() }
            }
        })
    }

    /**
     * Creates the centred verification dialog. Its two buttons route to onClick, which either
     * dismisses it or opens CertifyActivity.
     */
    fun initVerifyDialog() {
        dialogGoToVerfity = DialogHelper.createWithParams(
            this,
            R.layout.dialog_go_to_verfity,
            R.style.Theme_Dialog_Black,
            Gravity.CENTER
        )
        tv_change_cancel = dialogGoToVerfity.findViewById(R.id.tv_change_cancel)
        tv_change = dialogGoToVerfity.findViewById(R.id.tv_change)
        tv_change_cancel.setOnClickListener(this)
        tv_change.setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Discards every permission result and error, so the request in afterOnCreate does not change
     * what the screen does next.
     */
    private class EmptyObserver : Observer<Boolean> {
        override fun onNext(value: Boolean) {}
        override fun onError(e: Throwable) {}
        override fun onComplete() {}
        override fun onSubscribe(d: Disposable) {}
    }

    /**
     * rv_nav sits in nav_view's first header view. The adapter is created before loadFunctions
     * because that call dereferences it.
     */
    override fun onFindView(savedInstanceState: Bundle?) {
        val nav = nav_view.getHeaderView(0).findViewById<RecyclerView>(R.id.rv_nav)
        v = findViewById(R.id.v)
        personalAdapter = PersonalFunctionAdapter(this, personalFunctionItems)
        nav.adapter = personalAdapter
        nav.layoutManager = LinearLayoutManager(this)
        loadFunctions()
    }

    /**
     * When the server answers "200", opens the picker for up to 6 items, with the camera enabled
     * and videos of 5 to 60 seconds, under request code 188. Otherwise it shows the server message
     * as a long toast. playDialog is dismissed in both cases.
     */
    private suspend fun openGalleryPicker() {
        val result = homeRepository.fetchResponseResult()
        when (result.code) {
            "200" -> {
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofAll())
                    .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
                    .maxSelectNum(6)
                    .isPageStrategy(true, true)
                    .isCamera(true)
                    .recordVideoSecond(60)
                    .recordVideoMinSecond(5)
                    .imageEngine(PictureImageEngine.createGlideEngine())
                    .forResult(188)

                DialogHelper.dismiss(
                    this@KMainActivity.playDialog
                )
            }
            else -> {
                ToastManager.getInstance(this@KMainActivity.application).showLongToast(result.msg)
                DialogHelper.dismiss(
                    this@KMainActivity.playDialog
                )
            }
        }
    }

    /**
     * Refreshes the user info before acting on the permission result. If granted, playDialog is
     * shown; if refused, the settings prompt appears.
     */
    private suspend fun checkCoverPermission(isGranted: Boolean) {
        try {
            userRepository.getMyInfo()
        } catch (e: Exception) {
            // a failed refresh does not block the permission handling
        }
        UserCache.getInstance().cache
        if (isGranted) {
            DialogHelper.show(
                this@KMainActivity.playDialog
            )
        } else {
            this@KMainActivity.showSettingDialog(
                "您未打开相机和录音权限，如果使用当前功能，请前往设置打开相机和录音权限。"
            )
        }
    }

}
