/*
 * Shows a user's profile page: header with avatar, stats and follow button, and a three-tab pager
 * of videos, dynamics and profile data. initViews works out whether the page is the signed-in
 * user's own, then builds tabs, views and click listeners in that order and requests the user's
 * info. EventBus handlers fill the header from the User result and update follow state and tab
 * counts. Photo picking, cropping and avatar upload are chained through onActivityResult request
 * codes. Sharing runs in stages: a background QR request, then an offscreen card render, then a
 * bitmap save, then the WeChat share.
 */
package com.landelia.doulan.kotlin.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.landelia.commonbase.config.StoragePaths
import com.landelia.commonbase.toast.ToastManager
import com.landelia.commonbase.dialog.LoadingDialog
import com.landelia.doulan.R
import com.landelia.doulan.adapter.ViewPagerAdapter
import com.landelia.doulan.application.App
import com.landelia.doulan.application.AppService
import com.landelia.doulan.bean.BlackListResponse
import com.landelia.doulan.bean.BlackListStatusResponse
import com.landelia.doulan.callback.BlackListCallback
import com.landelia.doulan.callback.DownloadCallback
import com.landelia.doulan.config.ApiUrls
import com.landelia.doulan.dialog.ReportDialog
import com.landelia.doulan.dialog.UserMarkDialog
import com.landelia.doulan.kotlin.activity.MyFansActivity
import com.landelia.doulan.kotlin.repository.HomeRepository
import com.landelia.doulan.module.dynamic.activity.publish.PhotoDataItem
import com.landelia.doulan.module.room.WatchLiveActivity
import com.landelia.doulan.user.remote.UserRemoteApi
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache
import com.landelia.doulan.newpro.module.tab_four.editinfo.EditInfoActivity
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.FollowEvent
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User
import com.landelia.doulan.newpro.module.tab_four.user.fragment.UserDetailDynamicFragment
import com.landelia.doulan.newpro.module.tab_four.user.fragment.UserDynamicVideoFragment
import com.landelia.doulan.pojo.ResponseResult
import com.landelia.doulan.pojo.config.ConfigDataList
import com.landelia.doulan.presenter.BlackListPresenter
import com.landelia.doulan.result.CommonResult
import com.landelia.doulan.router.ActivityRouter
import com.landelia.doulan.util.GlideImageLoader
import com.landelia.doulan.util.HttpManager
import com.landelia.doulan.util.ImageCompressor
import com.landelia.doulan.util.IntentUtils
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.util.hasUserId
import com.landelia.doulan.util.startWxLogin
import com.landelia.doulan.widget.activity.imagecrop.ImageCropActivity
import com.landelia.doulan.widget.activity.largepic.PicItem
import com.landelia.doulan.widget.dialog.PhotoTypeDialog
import com.landelia.doulan.widget.view.MediumTextView
import com.landelia.doulan.widget.view.live.GenderView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.makeramen.roundedimageview.RoundedImageView
import com.tbruyelle.rxpermissions3.RxPermissions
import share.wechat.sdk.helper.WxShareHelper
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lib.okhttp.simple.CallMessage
import lib.okhttp.simple.HttpListener
import lib.okhttp.simple.RequestParam
import lib.util.AppUtil
import lib.util.BitmapUtils
import lib.util.ScreenUtil
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Also receives block-list results as the presenter's callback. Most stay empty; the error and
 * block results show the server message as a toast.
 */
class PersonalHomeFragment : BaseFragment(), View.OnClickListener, BlackListCallback {
    /**
     * Output file for the camera capture. openCamera sets it and request code 3 in
     * onActivityResult reads it back, so it must outlive the trip to the camera app.
     */
    private var photoPath: String? = null

    private var photoTypeDialog: PhotoTypeDialog? = null
    /**
     * Filled only by onResultUser when the incoming User's id matches userId. The more menu,
     * avatar viewer, report, share and follow-event paths dereference it with !!, so they need the
     * user info to have arrived first.
     */
    var profileUser: User? = null
    var userQueryHelper: UserQueryHelper? = null
    var reportDialog: ReportDialog? = null
    var blackListPresenter: BlackListPresenter? = null
    /**
     * Created in onCreate. submitReport, shareQrCode and saveShareBitmap show or dismiss it, so
     * they must not run before onCreate.
     */
    private lateinit var mProgressDialog: LoadingDialog
    var shareHelper: WxShareHelper? = null

    private lateinit var userDetailDynamicFragment: UserDetailDynamicFragment
    private lateinit var userDynamicVideoFragment: UserDynamicVideoFragment
    lateinit var fragments: MutableList<Fragment>
    lateinit var adapter: ViewPagerAdapter
    lateinit var commonNavigator: CommonNavigator
    /**
     * Set in onPause and cleared in onResume. onResultUser checks it after its 500 ms delay, so
     * the ring animation does not start on a page that was paused during the wait.
     */
    var paused = false
    /**
     * Set through setUserId before the view is built. If it is still empty when initViews runs,
     * the page treats itself as the signed-in user's own and fills this from the cached user.
     */
    private var userId: String? = null
    /**
     * Set by setLiveRoom. When it is "1", a successful live check finishes the hosting activity
     * instead of opening another live room.
     */
    var liveFlag: String = ""
    var userRemoteApi: UserRemoteApi? = null
    /**
     * Decided in initViews by comparing userId with the cached user's id. It controls which
     * buttons are wired and shown, whether the follow bottom sheet is visible and whether the live
     * rings can appear.
     */
    var isMyself: Boolean = false
    var hasUserIdArg = false
    /**
     * Relative path returned by the mini-program QR request. showShareImage prefixes it with
     * ApiUrls.apiHost and skips the QR image while it is empty.
     */
    var qrCodeUrl: String? = null
    private var permissions: RxPermissions? = null

    /**
     * RxPermissions is built on first use and reused after that. Only a grant leads on to
     * openCamera; a denial does nothing, with no message.
     */
    @SuppressLint("AutoDispose")
    private fun requestCameraPermission() {
        if (permissions == null) {
            permissions = RxPermissions(this)
        }

        permissions?.request(Manifest.permission.CAMERA)?.subscribe { granted ->
            if (granted) {
                openCamera()
            }
        }


    }


    /**
     * Index 0 is videos, 1 is dynamics, 2 is profile data, matching the order initData adds the
     * fragments. The count handlers overwrite entries 0 and 1 in place, so that order must not
     * change.
     */
    var tabTitles: MutableList<String> = mutableListOf<String>()

    /**
     * Scales the view about its own center while fading it between the two alphas, repeating
     * forever. With hasAnim it plays back and forth; without it each cycle jumps back to the start
     * values, which reads as a ring that keeps growing outward and fading.
     */
    private fun startPulseAnimation(
        view: View, fromScale: Float, toScale: Float, fromAlpha: Float, toAlpha: Float,
        hasAnim: Boolean
    ) {
        val animationSet = AnimationSet(true)
        val scaleAnimation =
            ScaleAnimation(
                fromScale, toScale, fromScale, toScale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            )
        val alphaAnimation = AlphaAnimation(fromAlpha, toAlpha)
        // The set's duration on the next lines also applies to its children, so both animations
        // run 800 ms per cycle.
        scaleAnimation.duration = 800
        scaleAnimation.repeatCount = Animation.INFINITE
        alphaAnimation.repeatCount = Animation.INFINITE
        if (hasAnim) {
            scaleAnimation.repeatMode = Animation.REVERSE
            alphaAnimation.repeatMode = Animation.REVERSE
        }

        animationSet.duration = 800
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(alphaAnimation)
        view.startAnimation(animationSet)
    }

    /**
     * Lazy because requireContext needs the fragment attached. The first access, from liveCheck,
     * happens well after attach.
     */
    val homeRepository: HomeRepository by lazy { HomeRepository(requireContext()) }

    /**
     * Each scroll offset of the app bar is passed to onAppBarOffsetChanged, which switches the
     * toolbar between its expanded and collapsed looks.
     */
    private fun setupAppBarListener() {
        val requireViewView: AppBarLayout = requireView().findViewById(R.id.appbarlayout)
        requireViewView.addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {

                onAppBarOffsetChanged(appBarLayout, i)
            }
        })
    }

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
        // AppBarLayout reports offsets from 0 (expanded) down to -totalScrollRange. The absolute
        // value over the range gives 0 to 1; for example an offset of -300 with a range of 400
        // gives 0.75.
        val percentage: Float =
            kotlin.math.abs(i * 1.0f) / appBarLayout.totalScrollRange

        if (percentage > 0.5) {
            requireView().findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
            // The formula is 0 at a percentage of 0.8 and 1 at full collapse, so the title fades
            // in over the last fifth of the scroll. For example, 0.9 gives 1 - 0.1*5 = 0.5.
            requireView().findViewById<TextView>(R.id.tv_title).alpha = 1f - (1f - percentage) * 5
            requireView().findViewById<CollapsingToolbarLayout>(R.id.CollapsingToolbarLayout)
                .setContentScrim(resources.getDrawable(R.color.color_00000000))
            requireView().findViewById<ImageView>(R.id.iv_return).setImageResource(R.drawable.ic_back_b)
            requireView().findViewById<ImageView>(R.id.iv_more).setImageResource(R.drawable.ic_more_b)
            // On the own page opened without another user's id, the collapsed edit icon fades in
            // together with the title. Otherwise both collapsed-state icons stay hidden.
            if (isMyself) {
                if (hasUserIdArg) {
                    requireView().findViewById<ImageView>(R.id.iv_edit_close).visibility =
                        View.GONE
                    requireView().findViewById<ImageView>(R.id.iv_open_nav_close).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<ImageView>(R.id.iv_edit_close).visibility =
                        View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_edit_close).alpha =
                        1f - (1f - percentage) * 5
                }
            }
            // Near full collapse the toolbar gets a white scrim and the status bar switches to
            // dark icons so they stay readable on the light background.
            if (percentage >= 0.9f) {
                ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.main_nav_color)
                    .init()
                requireView().findViewById<CollapsingToolbarLayout>(R.id.CollapsingToolbarLayout).alpha =
                    1f
                requireView().findViewById<CollapsingToolbarLayout>(R.id.CollapsingToolbarLayout)
                    .setContentScrim(resources.getDrawable(R.color.color_ffffff))

            }
        } else {
            // At half collapse or less, the expanded look comes back: light status bar text, white
            // back and more icons, and the collapsed-only title and icons hidden.
            ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.main_nav_color)
                .init()
            requireView().findViewById<TextView>(R.id.tv_title).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_edit_close).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_open_nav_close).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_return).setImageResource(R.drawable.ic_back)
            requireView().findViewById<ImageView>(R.id.iv_more)
                .setImageResource(R.drawable.ic_more_white)
        }


    }


    override fun initRefreshLayout() {}

    override fun initListeners() {}

    override fun initAdapter() {}

    override fun onBlockStatusError(response: ResponseResult) {

    }

    override fun onUnblockResult(response: ResponseResult) {

    }

    override fun onBlockStatusLoaded(response: BlackListStatusResponse, userId: String) {

    }

    fun onRequestFinished() {

    }

    override fun onBlackListPage(response: BlackListResponse) {
    }

    override fun onBlackListError(response: ResponseResult) {
        MiscUtils.showErrorToast(requireContext(), response.msg)
    }

    /**
     * Re-querying the user after a block or unblock refreshes fields such as is_black that the
     * more menu reads.
     */
    override fun onBlockResult(response: ResponseResult) {
        MiscUtils.showErrorToast(requireContext(), response.msg)
        userQueryHelper?.queryUserInfo(userId)
    }

    override fun onBlackListLoaded(response: BlackListResponse) {

    }


    /**
     * Must run before initView, because the pager adapter takes this fragments list and the
     * navigator counts tabTitles. The counts in the first two titles start at 0 until the count
     * events arrive.
     */
    fun initData() {
        tabTitles.add("视频 0")
        tabTitles.add("动态 0")
        tabTitles.add("资料")

        fragments = mutableListOf<Fragment>()
        userDynamicVideoFragment = UserDynamicVideoFragment()
        userDynamicVideoFragment.setUserId(userId)
        fragments.add(userDynamicVideoFragment)

        userDetailDynamicFragment = UserDetailDynamicFragment()
        userDetailDynamicFragment.setUserId(userId)
        fragments.add(
            userDetailDynamicFragment
        )
        // The data tab is given an id only for another user's profile. The !! is backed by
        // initViews, which leaves isMyself false only when userId was non-empty.
        fragments.add(
            PersonalDataFragment().apply {
                if (!this@PersonalHomeFragment.isMyself) {
                    setUserId(this@PersonalHomeFragment.userId!!)
                }

            }
        )
    }

    /**
     * Runs after initView, so the page listener below is not attached yet when initView selects
     * tab 2. That is why initView bolds that tab itself.
     */
    fun initListener() {
        // On the own page the fans and following counts open the lists and the follow button does
        // nothing. For another user it is the reverse.
        if (isMyself) {
            requireView().findViewById<RoundedImageView>(R.id.iv_avatar).setOnClickListener(this)
            requireView().findViewById<ConstraintLayout>(R.id.ll_fans).setOnClickListener(this)
            requireView().findViewById<ConstraintLayout>(R.id.ll_focus).setOnClickListener(this)
            requireView().findViewById<ImageView>(R.id.iv_focus).setOnClickListener(null)
        } else {
            requireView().findViewById<RoundedImageView>(R.id.iv_avatar).setOnClickListener(null)
            requireView().findViewById<ConstraintLayout>(R.id.ll_fans).setOnClickListener(null)
            requireView().findViewById<ConstraintLayout>(R.id.ll_focus).setOnClickListener(null)
            requireView().findViewById<ImageView>(R.id.iv_focus).setOnClickListener(this)
        }
        // This is set after the branch above, so the avatar handles taps on every page. onClick
        // then decides between live check and picture viewer.
        requireView().findViewById<RoundedImageView>(R.id.iv_avatar).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_return).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_open_nav).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_edit).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_copy_id).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_more).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.linearLayout5).setOnClickListener(this)
        requireView().findViewById<ViewPager>(R.id.viewpager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Highlights the chosen tab: the selected title becomes 19dp bold and all others
                // return to 17dp normal. Swipes and taps end in the same styling.
                override fun onPageSelected(position: Int) {
                    tabTitles.forEachIndexed { index, s ->
                        if (index == position) {
                            (commonNavigator.getPagerTitleView(index) as ColorTransitionPagerTitleView).setTextSize(
                                TypedValue.COMPLEX_UNIT_DIP,
                                19f
                            )
                            (commonNavigator.getPagerTitleView(index) as ColorTransitionPagerTitleView).typeface =
                                Typeface.defaultFromStyle(Typeface.BOLD)
                        } else {
                            (commonNavigator.getPagerTitleView(index) as ColorTransitionPagerTitleView).setTextSize(
                                TypedValue.COMPLEX_UNIT_DIP,
                                17f
                            )
                            (commonNavigator.getPagerTitleView(index) as ColorTransitionPagerTitleView).typeface =
                                Typeface.defaultFromStyle(Typeface.NORMAL)

                        }
                    }

                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })

    }

    /**
     * Refreshes the signed-in user's cached profile. The new data replaces the cache but keeps the
     * cached token and show_title, and the refreshed cache is then posted on EventBus for
     * subscribers.
     */
    fun loadMyInfo() {
        HttpManager.getInstance(requireActivity().application)
            .post(
                ApiUrls.apiHost + "v4/user/myself_info",
                RequestParam(),
                object : HttpListener() {
                    override fun onException(call: CallMessage, e: Throwable) {
                        super.onException(call, e)
                        HttpManager.getInstance(requireActivity().application)
                            .handleErrorResponse(call, e.message)
                    }

                    override fun onHttpSuccess(call: CallMessage, result: String) {
                        super.onHttpSuccess(call, result)
                        try {
                            val responseObj =
                                Gson().fromJson(result, JsonObject::class.java)
                            // Only a string code of "200" counts as success. Any other code, or a
                            // parse failure caught below, is handed to handleErrorResponse along
                            // with the raw body.
                            if (responseObj["code"].asString == "200") {
                                val jsonData = responseObj.getAsJsonObject("data").toString()
                                // 已缓存信息
                                val currentUser =
                                    UserCache.getInstance().cache
                                val token = currentUser.user_info.token
                                // 解析个人信息新数据
                                var usermodel =
                                    Gson().fromJson(
                                        jsonData,
                                        User::class.java
                                    )
                                // 沿用缓存中的token和show_title
                                if (usermodel != null) {
                                    // The token and show_title are copied from the cache into the
                                    // new profile, so the saved cache keeps the session and title
                                    // that the cache already held.
                                    usermodel.user_info.token = token
                                    usermodel.show_title = currentUser.show_title
                                }

                                // 存新缓存
                                try {
                                    UserCache.getInstance().saveCache(Gson().toJson(usermodel))
                                } catch (e1: Exception) {
                                    e1.printStackTrace()
                                }

                                // What is posted is the cache as read back after saving. If
                                // saveCache threw, it is still the earlier cache.
                                EventBus.getDefault().post(UserCache.getInstance().cache)
                            } else {
                                HttpManager.getInstance(requireActivity().application)
                                    .handleErrorResponse(call, result)
                            }
                        } catch (e1: Exception) {
                            e1.printStackTrace()
                            HttpManager.getInstance(requireActivity().application)
                                .handleErrorResponse(call, result)
                        }
                    }
                })
    }


    /**
     * Expects initData to have run already, since both the pager adapter and the navigator read
     * its lists.
     */
    fun initView() {
        (requireView().findViewById<Toolbar>(R.id.toolbar)).setContentInsetsAbsolute(0, 0)
        setupAppBarListener()
        adapter = ViewPagerAdapter(childFragmentManager, fragments)
        requireView().findViewById<ViewPager>(R.id.viewpager).adapter = adapter
        // With three pages, a limit of 3 keeps all tab fragments alive when switching tabs.
        requireView().findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = 3
        commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // The indicator draws a 3dp tall, 30dp wide line with 1.5dp rounded ends in a
                // two-color gradient. Its ends move with accelerating and decelerating
                // interpolators as the pager scrolls.
                val indicator = MyLinePagerIndicator(context)
                indicator.mode = 2
                indicator.lineHeight =
                    MiscUtils.dpToPx(context, 3F).toFloat()
                indicator.lineWidth =
                    MiscUtils.dpToPx(context, 30F).toFloat()
                indicator.roundRadius = MiscUtils.dpToPx(context, 1.5F)
                    .toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(
                    Color.parseColor("#FF75F6FF"),
                    Color.parseColor("#FF5E90FF")
                )
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val view = ColorTransitionPagerTitleView(context)
                view.normalColor = Color.parseColor("#FFBBBBBB")
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
                view.selectedColor = Color.parseColor("#FF00184C")
                view.text = tabTitles[index]
                // A tap applies the same size and weight styling as onPageSelected right away,
                // then moves the pager to that tab.
                view.setOnClickListener {
                    tabTitles.forEachIndexed { i, s ->
                        if (i == index) {
                            (commonNavigator.getPagerTitleView(i) as ColorTransitionPagerTitleView).setTextSize(
                                TypedValue.COMPLEX_UNIT_DIP,
                                19f
                            )
                            (commonNavigator.getPagerTitleView(i) as ColorTransitionPagerTitleView).typeface =
                                Typeface.defaultFromStyle(Typeface.BOLD)
                        } else {
                            (commonNavigator.getPagerTitleView(i) as ColorTransitionPagerTitleView).setTextSize(
                                TypedValue.COMPLEX_UNIT_DIP,
                                17f
                            )
                            (commonNavigator.getPagerTitleView(i) as ColorTransitionPagerTitleView).typeface =
                                Typeface.defaultFromStyle(Typeface.NORMAL)
                        }
                    }
                    requireView().findViewById<ViewPager>(R.id.viewpager).currentItem = index
                }
                return view
            }
        }
        // Adjust mode spreads the titles across the full width instead of sizing each to its text.
        commonNavigator.isAdjustMode = true
        requireView().findViewById<MagicIndicator>(R.id.tablayout).setNavigator(commonNavigator)

        // 关联viewpager
        ViewPagerHelper.bind(
            requireView().findViewById<MagicIndicator>(R.id.tablayout),
            requireView().findViewById<ViewPager>(R.id.viewpager)
        )

        // The page opens on the data tab at index 2 without a scroll animation.
        requireView().findViewById<ViewPager>(R.id.viewpager).setCurrentItem(2, false)
        (commonNavigator.getPagerTitleView(2) as ColorTransitionPagerTitleView).typeface =
            Typeface.defaultFromStyle(Typeface.BOLD)
        blackListPresenter = BlackListPresenter(requireContext(), this)

        userQueryHelper = UserQueryHelper(requireActivity().application)
        // The WeChat share helper is set up once per fragment. If the app config has not been
        // loaded it is loaded first, because the app id and secret come from its list.
        if (shareHelper == null) {
            if (AppService.configData == null) {
                AppService.initConfig(requireActivity().application)
            }
            val list: ConfigDataList = AppService.configData.list
            shareHelper = WxShareHelper(
                requireActivity().application,
                list.wx_appid,
                list.wx_secret
            )
            shareHelper!!.setShareIcon(R.drawable.app_icon)
            shareHelper!!.init()
            shareHelper!!.setActivity(requireActivity())
        }
    }

    /**
     * Request codes come from this fragment's own launches: 2 for the album picker, 3 for the
     * camera and 7 for the crop screen. Results other than RESULT_OK are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Album pick: the returned content URI is turned into a file path and sent on to
                // cropping.
                2 -> {
                    val picPath = IntentUtils.getFilePath(
                        requireContext(),
                        data!!.data
                    )
                    cropImage(picPath)

                }



                // Camera capture: the photo was written to photoPath, so that path is cropped.
                3 -> {
                    cropImage(photoPath!!)
                }

                // Crop result: the cropped image path arrives under PICPATH. It is compressed and
                // then uploaded as the avatar, the only non-null argument to uploadUserInfo.
                7 -> {
                    val path = data!!.getStringExtra("PICPATH")
                    ImageCompressor.compress(
                        requireContext(),
                        File(path),
                        object : DownloadCallback {
                            override fun onDownloadSuccess(file: File?) {
                                userQueryHelper!!.uploadUserInfo(
                                    file,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null
                                )
                            }

                            override fun onDownloadError(throwable: Throwable) {
                                MiscUtils.logDebug(
                                    "pic_compress",
                                    "压缩失败：" + throwable.message
                                )
                                MiscUtils.showErrorToast(context, "图片上传失败！")
                            }
                        })
                }



                // A picked image is compressed at quality 100 into a new timestamped temp file.
                // The report dialog receives the path that was picked.
                12 -> {
                    var path: String =
                        IntentUtils.getFilePath(requireContext(), data!!.data)
                    val path2: String = StoragePaths.tempDir + AppUtil.getTimeStamp() + ".jpg"
                    val photoDataItem = PhotoDataItem()
                    photoDataItem.path = path2
                    try {
                        BitmapUtils.compressToFile(path, photoDataItem.path, 100, false)
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                    reportDialog?.setUploadImage(path)
                }

                // Re-fetches the profile so the header shows changes made in the screen that
                // returned.
                22 -> {
                    userQueryHelper!!.queryUserInfo(userId)
                }
            }
        }

    }

    /**
     * Dispatches taps by view id. The set of ids that reach here depends on what initListener
     * attached for the own page or another user's page.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // MyFansActivity opens on page 0 for the following list and on page 1 for the fans
            // list.
            R.id.ll_focus -> {
                var intent = Intent(context, MyFansActivity::class.java)
                intent.putExtra("page", 0)
                startActivity(intent)
            }

            R.id.ll_fans -> {
                var intent = Intent(context, MyFansActivity::class.java)
                intent.putExtra("page", 1)
                startActivity(intent)
            }

            // Needs profileUser, because the dialog gets the user's number, nickname, mark and
            // block state.
            R.id.iv_more -> {
                var dialog = UserMarkDialog(
                    requireContext(),
                    profileUser!!.user_info.usernumber,
                    profileUser!!.user_info.nickname,
                    profileUser!!.user_info.user_mark,
                    profileUser!!.is_black
                )
                dialog.show()
                dialog.assignListener(
                    com.landelia.doulan.kotlin.fragment.UserMarkDialogHandler(
                        dialog,
                        this
                    )
                )
            }

            // The hosting screen is told to close through a plain "close_person" string event, not
            // by finishing the activity here.
            R.id.iv_return -> {
                EventBus.getDefault().post("close_person")
            }

            R.id.iv_focus -> {
                // Users who are not logged in are sent to WeChat login instead of following.
                // is_follow "1" means already following, so the tap unfollows by usernumber and
                // userid. Any other value follows by usernumber.
                if (this.hasUserId()) {
                    if (profileUser?.is_follow != null && profileUser?.is_follow == "1") {
                        userQueryHelper?.cancelFollow(
                            profileUser?.user_info?.usernumber,
                            profileUser?.user_info?.userid
                        )

                    } else {
                        if (userQueryHelper != null) {
                            userQueryHelper?.addFollow(profileUser?.user_info?.usernumber)

                        }

                    }
                } else {
                    this.startWxLogin()
                }

            }
            R.id.iv_open_nav -> {
                EventBus.getDefault().post("open")
            }
            // Copies the displayed account text, which onResultUser formats from the doulan_no
            // string and the user number, not only the raw number.
            R.id.ll_copy_id -> {
                val cm = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(
                    ClipData.newPlainText(
                        "",
                        requireView().findViewById<TextView>(R.id.tv_account).text.toString()
                    )
                );
                showToast("复制成功")

            }
            // The likes toast uses the raw zan string. An empty value shows 0.
            R.id.linearLayout5 -> {
                if (!TextUtils.isEmpty(profileUser?.zan)) {
                    var sb = StringBuilder()
                    sb.append("共获得").append(profileUser?.zan).append("个赞");
                    showToast(sb.toString())
                } else {
                    showToast("共获得0个赞");
                }

            }

            // A user marked live with is_live "1" goes to liveCheck instead of the picture viewer.
            // Any other value, including empty, opens the avatar full screen.
            R.id.iv_avatar -> {
                if (profileUser == null) return
                if (TextUtils.isEmpty(
                        profileUser?.is_live
                    )
                ) {

                } else {
                    if (profileUser?.is_live.equals("1")) {
                        liveCheck()
                        return

                    }

                }
                // The large picture viewer receives a one-item list where the avatar URL serves as
                // both thumbnail and full image, starting at position 0.
                var datas = ArrayList<PicItem>()
                var picItem = PicItem()
                picItem.thum = profileUser!!.user_info.avatar
                picItem.large = profileUser!!.user_info.avatar
                datas.add(picItem)
                val intent = Intent()
                intent.putExtra("POSITION", 0)
                intent.putExtra("LIST", datas)
                ActivityRouter.build("LARGEPICACTIVITY").navigate(activity, intent)

            }
            R.id.iv_edit -> {
                EditInfoActivity.start(getContext())
            }

        }

    }

    /**
     * The reason type and text are required and are checked in that order, each with its own
     * toast. The image is optional and is attached as a file only when a path was given.
     */
    fun submitReport(why: String?, content: String?, imagePath: String?) {
        if (MiscUtils.isEmpty(why)) {
            MiscUtils.showErrorToast(requireContext(), "请选择举报类型")
            return
        }
        if (MiscUtils.isEmpty(content)) {
            MiscUtils.showErrorToast(requireContext(), "请填写举报理由")
            return
        }
        mProgressDialog.show()
        val params: RequestParam = HttpManager.ActionParams()
        params.add("content", content)
        params.add("why", why)
        if (!MiscUtils.isEmpty(imagePath)) {
            params.add("image", File(imagePath))
        }
        params.add("userid", profileUser!!.user_info.userid)
        // Both outcomes dismiss the progress dialog. Only success shows the server's msg and
        // closes the report dialog, on the UI thread.
        HttpManager.getInstance(requireActivity().application)
            .post(
                ApiUrls.apiHost + "v4/mine/report_to_user",
                params,
                object : HttpListener() {
                    override fun onException(call: CallMessage, e: Throwable) {
                        mProgressDialog.dismiss()
                    }

                    override fun onHttpSuccess(call: CallMessage, string: String) {
                        mProgressDialog.dismiss()
                        val result = Gson().fromJson(string, CommonResult::class.java)
                        requireActivity().runOnUiThread {
                            MiscUtils.showErrorToast(requireContext(), result?.msg)
                            if (reportDialog != null && reportDialog!!.isShowing) {
                                reportDialog!!.dismiss()
                            }
                        }
                    }
                })
    }

    /**
     * Builds the share card offscreen by adding the inflated layout to the activity's content with
     * match-parent width and wrap-content height. Its images load, the cover is made square at the
     * screen width, and a snapshot is taken a second later.
     */
    private fun showShareImage(fragment: PersonalHomeFragment) {
        var view: View =
            LayoutInflater.from(fragment.requireContext())
                .inflate(R.layout.activity_share_img, null, false)
        fragment.requireActivity()
            .addContentView(view, ViewGroup.LayoutParams(-1, -2));

        var iv_avatar = view.findViewById<RoundedImageView>(R.id.rv_head)
        var tv_name = view.findViewById<TextView>(R.id.tv_name)

        var iv = view.findViewById<ImageView>(R.id.iv)
        var tv_user_level = view.findViewById<TextView>(R.id.tv_user_level)
        var iv_rq = view.findViewById<ImageView>(R.id.iv_rq)
        var tv_user_name = view.findViewById<TextView>(R.id.tv_user_name)

        Glide.with(fragment).load(
            if (profileUser?.user_info?.upload_cover.isNullOrEmpty()) profileUser?.user_info?.upload_cover else profileUser?.user_info?.upload_cover
        ).into(iv)


        GlideImageLoader.loadImage(
            fragment,
            iv_avatar,
            profileUser?.user_info?.avatar
        )

        // If the QR request failed or returned nothing, qrCodeUrl stays empty and the QR image is
        // left unset.
        if (!TextUtils.isEmpty(qrCodeUrl)) {
            GlideImageLoader.loadImage(
                fragment,
                iv_rq,
                ApiUrls.apiHost + qrCodeUrl
            )
        }

        var layoutParams = iv.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = ScreenUtil.getScreenWidth(fragment.requireContext())
        layoutParams.width = layoutParams.height
        iv.layoutParams = layoutParams

        tv_user_level.text = profileUser!!.show_title
        tv_name.text = profileUser!!.user_info.nickname
        // The one-second delay gives the Glide loads started above time to fill their views before
        // the card is rendered to a bitmap.
        view.postDelayed({ postShareImage(view, fragment) }, 1000)
    }


    /**
     * 调取相册
     */
    private fun openAlbum() {
        IntentUtils.pickImageFromFragment(this, 2)
    }

    /**
     * Renders the card on the UI thread, then saves the bitmap off the main thread on a new cached
     * thread pool.
     */
    private fun postShareImage(view: View, fragment: PersonalHomeFragment) {
        val bmp: Bitmap? = GlideImageLoader.viewToBitmap(view)
        Executors.newCachedThreadPool().execute(Runnable { saveShareBitmap(bmp, fragment) })
    }

    /**
     * After saving, the UI thread closes the progress dialog, points the share helper at rq.png in
     * the temp directory and starts the share with mode 3.
     */
    private fun saveShareBitmap(bmp: Bitmap?, fragment: PersonalHomeFragment) {
        GlideImageLoader.saveBitmapToCache(bmp)
        fragment.requireActivity().runOnUiThread(Runnable {
            fragment.mProgressDialog.dismiss()
            fragment.shareHelper!!.imagePath = (StoragePaths.tempDir + "/rq.png")
            fragment.shareHelper!!.share(3)

        })
    }


    /**
     * First stage of sharing: the progress dialog is shown and made non-cancelable until
     * saveShareBitmap closes it, and the blocking QR request runs off the main thread.
     */
    fun shareQrCode() {
        mProgressDialog.show()
        mProgressDialog.setCancelable(false)
        Executors.newCachedThreadPool().execute(Runnable { generateQrCode(this) })
    }

    /**
     * 生成并加载二维码图片
     */
    private fun generateQrCode(fragment: PersonalHomeFragment) {
        // Asks for the QR image with type "1", using the user's number as room_number. The reply's
        // data field holds the image path.
        val params: RequestParam = HttpManager.ActionParams()
        params.add("type", "1")
        params.add(
            "room_number",
            fragment.user!!.user_info.usernumber
        )
        try {
            val jsonResult: String = HttpManager.getInstance(
                fragment.requireActivity()
                    .application
            )
                .executePost(ApiUrls.apiHost + "v2/zhibo/get_mini_qrcode", params, HttpListener())
                .string()
            val result: JsonObject = Gson().fromJson(jsonResult, JsonObject::class.java)
            val qrCodeUrl: String = result["data"].asString
            fragment.qrCodeUrl = qrCodeUrl
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // The share card is shown even when the request threw an IOException; in that case the
        // last known qrCodeUrl is used.
        fragment.requireActivity().runOnUiThread(Runnable { showShareImage(fragment) })
    }

    /**
     * 照相
     */
    private fun openCamera() {
        // Each capture gets a new timestamped file in the temp directory, and its path is kept for
        // request code 3.
        photoPath = StoragePaths.tempDir.toString() + AppUtil.getTimeStamp() + ".jpg"
        IntentUtils.captureImageFromFragment(this, File(photoPath), 3)
    }


    /**
     * The dialog is built and wired once and then reused. Camera goes through the permission
     * check, album opens the picker directly.
     */
    private fun showPhotoTypeDialog() {

        if (photoTypeDialog == null) {
            photoTypeDialog = PhotoTypeDialog(requireContext())
            photoTypeDialog?.setListener(object : PhotoTypeDialog.Listener {
                override fun onSelecteCamera() {
                    requestCameraPermission()
                }

                override fun onSelecteDCIM() {
                    openAlbum()
                }

            })
        }
        photoTypeDialog?.show()
    }


    /**
     * Setting the behavior's offset to 0 fully expands the app bar. Layout params that are not
     * CoordinatorLayout params raise a NullPointerException.
     */
    private fun resetAppBarOffset() {
        val coordinatorLayoutParams =
            (requireView().findViewById<AppBarLayout>(R.id.appbarlayout)).layoutParams
        if (coordinatorLayoutParams !is CoordinatorLayout.LayoutParams) {
            throw NullPointerException("null cannot be cast to non-null type androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams")
        } else {
            val layoutParams: CoordinatorLayout.LayoutParams = coordinatorLayoutParams
            var behavior = layoutParams.behavior
            if (behavior is AppBarLayout.Behavior) {
                if (behavior.topAndBottomOffset != 0) {
                    behavior.topAndBottomOffset = 0
                }
            }
        }
    }

    /**
     * 裁剪照片
     *
     */
    private fun cropImage(path: String) {
        // The crop screen gets the source path and TYPE 0, and its result comes back as request
        // code 7.
        val intent = Intent(requireContext(), ImageCropActivity::class.java)
        intent.putExtra("PICPATH", path)
        intent.putExtra("TYPE", 0)
        startActivityForResult(intent, 7)
    }


    /**
     * Follow results from the follow helper land here on the main thread. profileUser must already
     * be loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResult(event: FollowEvent) {
        if (event.isFollowEvent) {
            requireView().findViewById<ImageView>(R.id.iv_focus)
                .setBackgroundResource(R.drawable.bg_fouc_un)
            profileUser!!.is_follow = "1"
        } else {
            requireView().findViewById<ImageView>(R.id.iv_focus)
                .setBackgroundResource(R.drawable.bg_fouc)
            profileUser!!.is_follow = "0"
        }

        // After the state is recorded, the button's accessibility text is updated, and
        // "follow||<userid>" or "cancel_follow||<userid>" is broadcast so other screens can
        // update.
        if (profileUser!!.is_follow == "1") {
            requireView().findViewById<ImageView>(R.id.iv_focus)
                .setBackgroundResource(R.drawable.bg_fouc_un)
            requireView().findViewById<ImageView>(R.id.iv_focus).contentDescription = "已关注"
            EventBus.getDefault().post(
                "follow||".plus(
                    profileUser?.user_info?.userid
                )
            )

        } else {
            requireView().findViewById<ImageView>(R.id.iv_focus)
                .setBackgroundResource(R.drawable.bg_fouc)
            requireView().findViewById<ImageView>(R.id.iv_focus).contentDescription = "关注"

            EventBus.getDefault().post(
                "cancel_follow||".plus(
                    profileUser?.user_info?.userid
                )
            )

        }
    }

    /**
     * Runs on the main dispatcher, with fetchLiveState expected to suspend. A "300" code leads to
     * WeChat login and any other failure code is shown as a toast.
     */
    private fun liveCheck() {
        scope.launch(Dispatchers.Main) {
            val json: ResponseResult = homeRepository.fetchLiveState(profileUser?.user_info?.userid ?: "")
            if (json.code.equals("200")) {
                if (TextUtils.isEmpty(liveFlag)) {
                } else {
                    // When this page was opened from a live room (liveFlag "1"), finishing the
                    // hosting activity goes back there instead of stacking a second live screen.
                    if (liveFlag == "1") {
                        activity?.finish()
                        return@launch
                    }
                }
                // The watched room is found by the user's number, passed as ROOMNUMBER.
                val livingIntent = Intent(context, WatchLiveActivity::class.java)
                livingIntent.putExtra("ROOMNUMBER", profileUser!!.user_info.usernumber)
                WatchLiveActivity.start(context, livingIntent)
            } else if (json.code.equals("300")) {
                this@PersonalHomeFragment.startWxLogin()
            } else {
                ToastManager.getInstance(App.getAppContext()).showToast(json.msg)
            }
        }
    }


    /**
     * Handles messages from the user mark dialog: what 1 closes the dialog and what 2 does
     * nothing. The no-argument Handler constructor binds to the looper of the thread that creates
     * it, here the UI thread inside onClick.
     */
    class UserMarkDialogHandler
    internal constructor(
        private val dialog: UserMarkDialog,
        targetFragment: Fragment
    ) : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    dialog.dismiss()
                }
                2 -> {
                }
            }
        }

    }

    /**
     * Inflates with no parent, so the root's layout params come from the base class's handling of
     * the returned view.
     */
    override fun inflateView(): View {
        return layoutInflater.inflate(R.layout.fragment_personal_home, null, false)
    }

    /**
     * Must be called before initViews. An id other than the cached user's id makes this another
     * user's profile.
     */
    fun setUserId(userid: String) {
        userId = userid
    }

    fun setLiveRoom(liveRoom: String) {
        liveFlag = liveRoom
    }

    /**
     * Decides ownership first, then builds data, views and listeners in that order, then requests
     * the user's info. The UserRemoteApi result is expected to come back as the User event handled
     * by onResultUser.
     */
    override fun initViews() {
        // No id means the own profile, and the id is taken from the cache. Without a cache, userId
        // stays empty.
        if (TextUtils.isEmpty(userId)) {
            hasUserIdArg = false;
            isMyself = true
            if (UserCache.getInstance().cache != null) {
                userId = UserCache.getInstance().cache.user_info.userid
            }
        } else {
            // An id that matches the cached user's id counts as the own page and clears
            // hasUserIdArg. With no cache, any given id counts as another user.
            hasUserIdArg = true;
            if (UserCache.getInstance().cache != null) {
                if (TextUtils.equals(userId, UserCache.getInstance().cache.user_info.userid)) {
                    isMyself = true;
                    hasUserIdArg = false;
                } else {
                    isMyself = false;
                    hasUserIdArg = true;
                }
            } else {
                isMyself = false;
            }
        }
        userRemoteApi = UserRemoteApi(requireActivity().application)
        initData()
        initView()
        initListener()
        // The more button shows only in the hasUserIdArg case of the own page. The own page hides
        // the follow bottom sheet, while another user's page shows the back button and the bottom
        // sheet and hides the edit and nav icons.
        if (isMyself) {
            if (hasUserIdArg) {
                requireView().findViewById<ImageView>(R.id.iv_more).visibility = View.VISIBLE;
                requireView().findViewById<ImageView>(R.id.iv_return).visibility = View.VISIBLE;
                requireView().findViewById<ImageView>(R.id.iv_open_nav).visibility = View.GONE;
                requireView().findViewById<ImageView>(R.id.iv_open_nav_close).visibility = View.GONE;
                requireView().findViewById<ImageView>(R.id.iv_edit).visibility = View.GONE;
                requireView().findViewById<ImageView>(R.id.iv_edit_close).visibility = View.GONE;
            } else {
                requireView().findViewById<ImageView>(R.id.iv_more).visibility = View.GONE;
            }
            requireView().findViewById<ConstraintLayout>(R.id.bottom_sheet).visibility = View.GONE;
            userRemoteApi!!.getUserInfo(userId);

        } else {
            requireView().findViewById<ImageView>(R.id.iv_return).visibility = View.VISIBLE;
            requireView().findViewById<ConstraintLayout>(R.id.bottom_sheet).visibility = View.VISIBLE;
            requireView().findViewById<ImageView>(R.id.iv_open_nav).visibility = View.GONE;
            requireView().findViewById<ImageView>(R.id.iv_open_nav_close).visibility = View.GONE;
            requireView().findViewById<ImageView>(R.id.iv_edit).visibility = View.GONE;
            requireView().findViewById<ImageView>(R.id.iv_edit_close).visibility = View.GONE;
            userRemoteApi!!.getUserInfo(userId);
        }
        // Whatever the branches above chose, the nav icons always end up hidden.
        requireView().findViewById<ImageView>(R.id.iv_open_nav).visibility = View.GONE;
        requireView().findViewById<ImageView>(R.id.iv_open_nav_close).visibility = View.GONE;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built here, not in initViews, so it exists before any report or share path can use it.
        mProgressDialog = LoadingDialog(requireContext())
        mProgressDialog.setTip("正在加载")
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Stops the live rings and the avatar pulse while the page is not visible. onResultUser starts
     * them again on the next result.
     */
    override fun onPause() {
        super.onPause()
        paused = true;
        requireView().findViewById<View>(R.id.iv_1).clearAnimation();
        requireView().findViewById<View>(R.id.iv_2).clearAnimation();
        requireView().findViewById<View>(R.id.iv_3).clearAnimation();
        requireView().findViewById<View>(R.id.iv_4).clearAnimation();
        requireView().findViewById<RoundedImageView>(R.id.iv_avatar).clearAnimation()
    }

    /**
     * Receives every String posted on EventBus and acts only on messages starting with "Dynamic".
     * The count follows the first dot: "Dynamic.120" becomes "动态 99+" and "Dynamic.7" becomes "动态
     * 7".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveDynamicCount(count: String) {
        if (count.startsWith("Dynamic")) {
            val strings = count.split(".").toTypedArray()
            if (strings[1].toInt() >= 100) {
                tabTitles[1] = "动态 99+"
            } else {
                try {
                    tabTitles[1] = "动态 " + strings[1]
                } catch (e: java.lang.Exception) {
                    tabTitles[1] = "动态 0"
                }
            }
            (commonNavigator.getPagerTitleView(1) as ColorTransitionPagerTitleView).text =
                tabTitles[1]
        }
    }

    /**
     * Same format as the dynamic count, for messages starting with "Video", updating title 0. For
     * example, "Video.150" becomes "视频 99+".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveVideoCount(count: String) {
        if (count.startsWith("Video")) {
            val strings = count.split(".").toTypedArray()
            if (strings[1].toInt() >= 100) {
                tabTitles[0] = "视频 99+"
            } else {
                try {
                    tabTitles[0] = "视频 " + strings[1]
                } catch (e: java.lang.Exception) {
                    tabTitles[0] = "视频 0"
                }
            }
            (commonNavigator.getPagerTitleView(0) as ColorTransitionPagerTitleView).text =
                tabTitles[0]
        }
    }

    /**
     * Ignores User events for other ids, because several pages may be listening at once. The
     * matching result becomes profileUser and fills the whole header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResultUser(result: User) {
        if (userId == result.user_info.userid) {
            profileUser = result;
            GlideImageLoader.loadImage(
                this,
                requireView().findViewById<ImageView>(R.id.iv_avatar),
                result.user_info.avatar
            )

            // After a 500 ms delay, rings are shown only when the page is not paused, the user's
            // isshowing is "1" and the page is not the own profile. In every other case the rings
            // are hidden and all animations cleared.
            scope.launch(Dispatchers.Main) {

                delay(500)
                if (!paused && TextUtils.equals(result.user_info.isshowing, "1") && !isMyself) {

                    requireView().findViewById<View>(R.id.iv_1).clearAnimation();
                    requireView().findViewById<View>(R.id.iv_2).clearAnimation();
                    requireView().findViewById<View>(R.id.iv_3).clearAnimation();
                    requireView().findViewById<View>(R.id.iv_4).clearAnimation();
                    requireView().findViewById<RoundedImageView>(R.id.iv_avatar)
                        .clearAnimation()

                    requireView().findViewById<View>(R.id.iv_1).visibility =
                        View.VISIBLE;

                    requireView().findViewById<View>(R.id.iv_2).visibility =
                        View.VISIBLE;

                    requireView().findViewById<View>(R.id.iv_3).visibility =
                        View.VISIBLE;

                    requireView().findViewById<View>(R.id.iv_4).visibility =
                        View.VISIBLE



                    // The four rings grow step by step in scale (1.0 up to 1.6) while their alpha
                    // falls (1 down to 0), giving nested halos. Only the innermost ring and the
                    // avatar play back and forth.
                    startPulseAnimation(
                        requireView().findViewById<View>(R.id.iv_1),
                        1.0f,
                        1.1f,
                        1f,
                        0.8f,
                        true
                    );
                    startPulseAnimation(
                        requireView().findViewById<View>(R.id.iv_2),
                        1.1f,
                        1.2f,
                        0.8f,
                        0.6f,
                        false
                    );
                    startPulseAnimation(
                        requireView().findViewById<View>(R.id.iv_3),
                        1.3f,
                        1.4f,
                        0.6f,
                        0.4f,
                        false
                    );
                    startPulseAnimation(
                        requireView().findViewById<View>(R.id.iv_4),
                        1.5f,
                        1.6f,
                        0.4f,
                        0.0f,
                        false
                    );
                    startPulseAnimation(
                        requireView().findViewById<RoundedImageView>(R.id.iv_avatar),
                        1.0f,
                        1.1f,
                        1f,
                        0.5f,
                        true
                    );

                } else {

                    requireView().findViewById<View>(R.id.iv_1).visibility =
                        View.GONE;

                    requireView().findViewById<View>(R.id.iv_2).visibility =
                        View.GONE;

                    requireView().findViewById<View>(R.id.iv_3).visibility =
                        View.GONE;

                    requireView().findViewById<View>(R.id.iv_4).visibility =
                        View.GONE
                    requireView().findViewById<View>(R.id.iv_1).clearAnimation();
                    requireView().findViewById<View>(R.id.iv_2).clearAnimation();
                    requireView().findViewById<View>(R.id.iv_3).clearAnimation();
                    requireView().findViewById<View>(R.id.iv_4).clearAnimation();
                    requireView().findViewById<RoundedImageView>(R.id.iv_avatar)
                        .clearAnimation()
                }


            }


            // The blurred or background image also uses the avatar URL, not a separate cover.
            GlideImageLoader.loadImage(this, requireView().findViewById<ImageView>(R.id.iv_bg), result.user_info.avatar)
            // Only gender "1" shows the boy icon. Any other value, including empty, shows the girl
            // icon.
            if (!TextUtils.isEmpty(result.user_info.gender)) {

                if (result.user_info.gender == "1") {
                    requireView().findViewById<GenderView>(R.id.iv_gender).setImageDrawable(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.gender_boy
                        )
                    )
                } else {
                    requireView().findViewById<GenderView>(R.id.iv_gender).setImageDrawable(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.gender_girl
                        )
                    )
                }
            } else {
                requireView().findViewById<GenderView>(R.id.iv_gender).setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.gender_girl
                    )
                )

            }
            requireView().findViewById<MediumTextView>(R.id.tv_name).text =
                result.user_info.nickname
            requireView().findViewById<TextView>(R.id.tv_title).text =
                result.user_info.nickname
            requireView().findViewById<ImageView>(R.id.iv_live_level).visibility = View.GONE
            GlideImageLoader.loadImage(
                this,
                requireView().findViewById<ImageView>(R.id.iv_user_level),
                ApiUrls.getUserLevelIconUrl(result.user_info.user_level)
            )

            requireView().findViewById<TextView>(R.id.tv_account).text =
                String.format(
                    getString(R.string.doulan_no), result.user_info.usernumber
                )
            requireView().findViewById<MediumTextView>(R.id.tv_focus).text =
                result.guanzhu

            requireView().findViewById<MediumTextView>(R.id.tv_fans).text =
                result.fensi

            // Like counts above 9999 are shortened with formatTenThousandCount. 9999 and below,
            // for example "9999", are shown unchanged.
            if (TextUtils.isEmpty(result.zan)) {
                requireView().findViewById<MediumTextView>(R.id.tv_zan).text =
                    "0"

            } else {
                if (result!!.zan.toLong() > 9999) {
                    requireView().findViewById<MediumTextView>(R.id.tv_zan).text =
                        MiscUtils.formatTenThousandCount(result!!.zan.toLong())
                } else {
                    requireView().findViewById<MediumTextView>(R.id.tv_zan).text =
                        result.zan
                }

            }

            if (isMyself) {
                requireView().findViewById<ConstraintLayout>(R.id.bottom_sheet).visibility = View.GONE
            } else {
                // The follow button uses the same two backgrounds and accessibility texts as the
                // FollowEvent handler, keyed on is_follow "1". An empty is_follow leaves the
                // button as it was.
                if (profileUser != null && !TextUtils.isEmpty(result.is_follow)) {
                    if (result.is_follow == "1") {
                        requireView().findViewById<ImageView>(R.id.iv_focus)
                            .setBackgroundResource(R.drawable.bg_fouc_un)
                        requireView().findViewById<ImageView>(R.id.iv_focus).contentDescription = "已关注"
                    } else {
                        requireView().findViewById<ImageView>(R.id.iv_focus)
                            .setBackgroundResource(R.drawable.bg_fouc)
                        requireView().findViewById<ImageView>(R.id.iv_focus).contentDescription = "关注"

                    }
                }
            }

        }
    }


    /**
     * Clearing the flag lets the next user result start the rings again. Animations cleared in
     * onPause do not restart on their own.
     */
    override fun onResume() {
        super.onResume()
        paused = false
    }

    fun onItemClick(view: View?, position: Int) {}


}
