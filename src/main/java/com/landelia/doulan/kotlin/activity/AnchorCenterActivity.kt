/*
 * Shows an anchor's statistics screen. A header of totals covers a chosen day range, and a
 * two-page pager holds a contribution list and a playback list; all three are filled from
 * LiveCenterRepository. onCreate runs initData (intent extras, titles, fragments), then initView
 * (pager, tab navigator, first loads), then initEvent (click and page listeners). That order
 * matters because later steps read lateinit fields set by earlier ones. The range lives in
 * startCalendar and endCalendar, and every request turns it into local-midnight and end-of-day
 * epoch-second strings. Confirming a date in either picker dialog updates one calendar and its
 * label, then reloads all three requests.
 */
package com.landelia.doulan.kotlin.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.landelia.doulan.R
import com.landelia.doulan.adapter.ViewPagerAdapter
import com.landelia.doulan.kotlin.fragment.ContributionListFragment
import com.landelia.doulan.kotlin.fragment.LivePlaybackFragment
import com.landelia.doulan.kotlin.fragment.MyLinePagerIndicator
import com.landelia.doulan.kotlin.repository.LiveCenterRepository
import com.landelia.doulan.newpro.module.guild.MyGuildActivity
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.widget.activity.web.WebActivity
import com.gyf.immersionbar.ImmersionBar

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import kotlinx.android.synthetic.main.activity_anchor_center.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * Handles its own clicks through onClick, so every clickable view set up in initEvent is routed by
 * view id.
 */
class AnchorCenterActivity : BaseActivity(), View.OnClickListener {
    private lateinit var contributionListFragment: ContributionListFragment
    private lateinit var livePlaybackFragment: LivePlaybackFragment
    /**
     * Order must match titles: the pager adapter and the tab navigator share indexes, so index 0
     * is the contribution page and index 1 is the playback page.
     */
    lateinit var fragments: MutableList<Fragment>
    lateinit var adapter: ViewPagerAdapter
    lateinit var commonNavigator: CommonNavigator
    /**
     * Rebuilt on every open of the start picker; the confirm and cancel buttons reach the current
     * instance through this field.
     */
    private var startPicker: TimePickerView? = null  //选择日期2
    private var endPicker: TimePickerView? = null  //选择日期2

    /**
     * Created on first use, which is the first load call in initView.
     */
    private val liveCenterRepository by lazy { LiveCenterRepository(this) }

    override fun initData() {
        // A missing extra becomes an empty string, so every later string comparison falls through
        // to its else branch instead of failing on null.
        isPlatform = intent.getStringExtra("is_platform") ?: ""
        url = intent.getStringExtra("url") ?: ""
        orgType = intent.getStringExtra("org_type") ?: ""
        orgMemberFlag = intent.getStringExtra("u_is_org_member") ?: ""
        // The label chosen here uses the same conditions as the tv_my_guild branch in onClick, so
        // the two must be changed together or the text will not match the screen it opens.
        if (isPlatform == "1"){ //非平台主播，才显示入口
            tv_my_guild.visibility = View.GONE
        }else{
            tv_my_guild.visibility = View.VISIBLE
            if (orgType == "2"){
                tv_my_guild.text = "我的家族"
            }else{
                // A member flag of "0" with orgType "0" or "1" takes the first label; any other
                // combination, including empty extras, takes the last one.
                if (orgMemberFlag=="0" && (orgType == "0" || orgType == "1")){
                    tv_my_guild.text = "我的公会"
                }else{
                    tv_my_guild.text = "签约申请"
                }
            }
        }
        titles.add("贡献榜")
        titles.add("直播回放")
        // Fragments are created here, before initView, because the adapter and the load calls in
        // initView use them.
        fragments = ArrayList()
        //贡献榜
        contributionListFragment = ContributionListFragment()
        fragments.add(contributionListFragment)
        //直播回放
        livePlaybackFragment = LivePlaybackFragment()
        fragments.add(livePlaybackFragment)
    }

    override fun initEvent() {
        tv_my_guild.setOnClickListener(this)
        tv_start_time.setOnClickListener(this)
        tv_end_time.setOnClickListener(this)
        back_btn.setOnClickListener(this)
        // Called after initView because the listener reads commonNavigator, which is lateinit and
        // only assigned there.
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Restyles every tab on each selection: the selected title becomes 19dip bold and all
            // others 17dip normal. Swipes and tab taps end up with the same styling.
            override fun onPageSelected(position: Int) {
                for ((index, item) in titles.withIndex()) {
                    if (index == position) {
                        (commonNavigator.getPagerTitleView(index) as ColorTransitionPagerTitleView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19f)
                        (commonNavigator.getPagerTitleView(index) as ColorTransitionPagerTitleView).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    } else {
                        (commonNavigator.getPagerTitleView(index) as ColorTransitionPagerTitleView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
                        (commonNavigator.getPagerTitleView(index) as ColorTransitionPagerTitleView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    override fun initView() {
        //头布局距离顶部间距
        val layoutParams = title_layout.layoutParams as ConstraintLayout.LayoutParams
        // Pushes the title bar down by the status bar height, since the immersion setup in
        // onCreate draws content under a transparent status bar.
        layoutParams.topMargin = MiscUtils.getStatusBarHeight(this)
        title_layout.layoutParams = layoutParams

        // Both calendars start at the current time, so the first screen shows today as both start
        // and end day.
        tv_start_time.text = formatDate(startCalendar.time)
        tv_end_time.text = formatDate(endCalendar.time)

        // 使用 FragmentManager 初始化 adapter
        adapter = ViewPagerAdapter(
            supportFragmentManager,
            fragments
        )
        // The adapter is attached before the navigator is bound, because the binding below follows
        // the pager's scroll and selection events.
        viewpager.adapter = adapter
        //commonNavigator
        commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            // Each title starts at 17dip, normal weight; color switching between the normal and
            // selected colors is done by ColorTransitionPagerTitleView as the pager scrolls.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.normalColor = Color.parseColor("#FFBBBBBB")
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
                simplePagerTitleView.selectedColor = Color.parseColor("#FF00184C")
                simplePagerTitleView.text = titles[index]
                // Applies the same size and weight rule as onPageSelected right away, then
                // switches the page, which fires onPageSelected and restyles again.
                simplePagerTitleView.setOnClickListener { v ->
                    for ((titleIndex, item) in titles.withIndex()) {
                        if (titleIndex == index) {
                            (commonNavigator.getPagerTitleView(titleIndex) as ColorTransitionPagerTitleView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19f)
                            (commonNavigator.getPagerTitleView(titleIndex) as ColorTransitionPagerTitleView).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        } else {
                            (commonNavigator.getPagerTitleView(titleIndex) as ColorTransitionPagerTitleView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
                            (commonNavigator.getPagerTitleView(titleIndex) as ColorTransitionPagerTitleView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        }
                    }
                    viewpager.currentItem = index

                }
                return simplePagerTitleView
            }

            // MODE_EXACTLY draws the line at the fixed lineWidth of 30dp under each title instead
            // of stretching it to the title width.
            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = MyLinePagerIndicator(context)
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator.lineHeight = MiscUtils.dpToPx(context, 3f).toFloat()
                linePagerIndicator.lineWidth = MiscUtils.dpToPx(context, 30f).toFloat()
                linePagerIndicator.roundRadius = MiscUtils.dpToPx(context, 1.5f).toFloat()
                linePagerIndicator.startInterpolator = AccelerateInterpolator()
                linePagerIndicator.endInterpolator = DecelerateInterpolator(2.0f)
                linePagerIndicator.setColors(Color.parseColor("#FF75F6FF"), Color.parseColor("#FF5E90FF"))
                return linePagerIndicator
            }
        }
        // Adjust mode spreads the titles evenly across the tab bar width.
        commonNavigator.isAdjustMode = true
        tablayout.navigator = commonNavigator
        // Links pager scrolling to the navigator so the indicator and title colors follow swipes.
        ViewPagerHelper.bind(tablayout, viewpager)
        (commonNavigator.getPagerTitleView(0) as ColorTransitionPagerTitleView).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        //获取主播中心信息
        loadLiveCenter(toStartSeconds(startCalendar.time), toEndSeconds(endCalendar.time))
        //贡献
        loadUserContribution(toStartSeconds(startCalendar.time), toEndSeconds(endCalendar.time))
        //回放
        loadUserLivePlayback(toStartSeconds(startCalendar.time), toEndSeconds(endCalendar.time))

    }

    private fun loadLiveCenter(begin_day: String, end_day: String) {
        // Runs on the main thread so the views can be written directly after the suspending fetch
        // returns.
        scope.launch(Dispatchers.Main) {
            try {
                val response = liveCenterRepository.fetchLiveCenter(begin_day, end_day)
                // A code other than "200", or any thrown exception, leaves the header views
                // showing their previous values with no message.
                if (TextUtils.equals(response.code, "200")) {
                    tv_all_start.text = response.data.all_balance_total
                    tv_time.text = response.data.shower_time_total
                    tv_start.text = response.data.balance_total
                    // formatCount can return null for empty or non-numeric counts.
                    tv_person.text = formatCount(response.data.user_watch_num)
                    tv_fans.text = formatCount(response.data.fav_num)
                    tv_pay.text = formatCount(response.data.live_people_num)
                    tv_comment.text = formatCount(response.data.live_comment_num)
                }
            } catch (_: Exception) {
            }
        }
    }

    private fun loadUserContribution(begin_day: String, end_day: String) {
        // Resets paging to the first page, since a new range replaces the list instead of
        // extending it.
        contributionListFragment.page = 1
        scope.launch(Dispatchers.Main) {
            try {
                val response = liveCenterRepository.fetchUserContribution(
                    contributionListFragment.page.toString(),
                    contributionListFragment.pageSize.toString(),
                    begin_day,
                    end_day
                )
                if (TextUtils.equals(response.code, "200")) {
                    // A null list leaves the fragment's current contents in place.
                    if (response.data.list != null) {
                        val list = response.data.list
                        // The range is passed along with the list so the fragment has the same
                        // begin and end strings as this request.
                        contributionListFragment.updateData(list, begin_day, end_day)
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    fun loadUserLivePlayback(begin_day: String, end_day: String) {
        // Same first-page reset as the contribution load. Unlike the other two loads, this
        // coroutine has no try block around the fetch.
        livePlaybackFragment.page = 1
        scope.launch(Dispatchers.Main) {
            val response = liveCenterRepository.fetchLivePlayback(
                livePlaybackFragment.page.toString(),
                livePlaybackFragment.pageSize.toString(),
                begin_day,
                end_day
            )
            if (TextUtils.equals(response.code, "200")) {
                if (response.data != null && response.data.list != null) {
                    val list = response.data.list
                    livePlaybackFragment.updateData(list,begin_day, end_day)
                }
            }
        }
    }

    /**
     * Formatting to yyyy-MM-dd and parsing back drops the time of day, giving local midnight. The
     * result is in seconds, e.g. a midnight at 1700000000000 ms becomes "1700000000".
     */
    private fun toStartSeconds(date: Date): String {
        val s = SimpleDateFormat("yyyy-MM-dd")
        val parse = s.parse(formatDate(date))
        return (parse.time / 1000).toString()
    }

    private fun toEndSeconds(date: Date): String {
        val s = SimpleDateFormat("yyyy-MM-dd")
        val parse = s.parse(formatDate(date))
        // Adds one day in milliseconds minus one second, so the value is 23:59:59 of the same
        // local day. E.g. midnight 1700000000000 ms becomes (1700000000000 + 86400000 - 1000) /
        // 1000 = "1700086399".
        return ((parse.time + 24 * 3600000 - 1000) / 1000).toString()
    }

    override fun onClick(v: View?) {
        // The view can be null here, in which case no branch matches.
        when (v?.id) {
            R.id.tv_start_time -> {
                showStartDatePicker()
            }

            R.id.tv_end_time -> {
                showEndDatePicker()
            }

            R.id.tv_my_guild -> {
                // No action when isPlatform is "1"; the view is also hidden in that case.
                if (isPlatform != "1") {
                    if (orgType == "2") {
                        var intent = Intent(this, WebActivity::class.java)
                        // The token from the logged-in user is appended as a query parameter; the
                        // URL comes straight from the intent extra, so an extra that already has a
                        // query string gets a second "?".
                        intent.putExtra("URL", url + "?token=" + user.user_info.token)
                        startActivity(intent)
                    } else {
                        // Mirrors the label condition in initData: this case opens the native
                        // guild screen, every other non-platform case opens the web page.
                        if (orgMemberFlag == "0" && (orgType == "0" || orgType == "1")) { // 我的公会
                            MyGuildActivity.start(this)
                        } else { // 签约申请
                            var intent = Intent(this, WebActivity::class.java)
                            intent.putExtra("URL", url + "?token=" + user.user_info.token)
                            startActivity(intent)
                        }
                    }
                }
            }

            R.id.back_btn -> {
                finish()
            }
        }
    }


    /**
     * initData, initView and initEvent must keep this order because each step reads lateinit
     * fields or lists filled by the one before.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /*沉浸状态栏*/
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarView(status_bar_view).statusBarDarkFont(false).navigationBarColor(R.color.main_nav_color).navigationBarDarkIcon(false).init()
        initData()
        initView()
        initEvent()

    }

    /**
     * Does nothing extra, so returning to the screen does not reload data; loads only happen in
     * initView and after a date is picked.
     */
    override fun onResume() {
        super.onResume()
    }

    /**
     * Layout whose views the synthetic properties such as tv_my_guild and viewpager are bound
     * from.
     */
    override fun setViewId(): Int {
        return R.layout.activity_anchor_center
    }

    var isPlatform = ""
    var url = ""
    var orgType = ""
    var orgMemberFlag = ""
    var titles: MutableList<String> = ArrayList()

    /**
     * Returns the input unchanged up to and including 10000, and above that the count divided by
     * 10000 with one decimal and the suffix. E.g. "10000" stays "10000", "123456" gives 12.3456,
     * which rounds to "12.3" plus the suffix. Empty, non-numeric or values too large for an Int
     * return null.
     */
    fun formatCount(point: String): String? {
        if (!TextUtils.isEmpty(point)) {
            try {
                val count = Integer.parseInt(point).toDouble()
                var formatted = point
                if (10000.0 < count) {
                    // A rounding mode of 4 is BigDecimal.ROUND_HALF_UP, so 1.25 becomes 1.3.
                    var tenThousands = BigDecimal(count).divide(BigDecimal(10000)).setScale(1, 4)
                    formatted = tenThousands.toPlainString() + "万"
                }
                return formatted
            } catch (e: Exception) {
                return null
            }
        }
        return null

    }

    /**
     * Uses the default locale and time zone. The second-conversion helpers parse this exact
     * pattern back, so changing it here breaks them.
     */
    private fun formatDate(date: Date): String {
        val s = SimpleDateFormat("yyyy-MM-dd")
        return s.format(date)
    }

    //============================================================================================================画日历
    private fun showEndDatePicker() {
        // These are the activity's own Calendar objects, not copies, so later changes to
        // startCalendar also move this picker's lower bound.
        val selected = endCalendar
        val end = Calendar.getInstance()
        val cvStartDate = startCalendar
        val cvEndDate = end
        // A fresh picker is built on each open, so the range and the preselected date always come
        // from the current calendars.
        endPicker = null   // 清除旧缓存
        // The builder's listener receives the wheel date only when returnData is called from the
        // custom confirm button wired in setupEndPickerButtons.
        endPicker = TimePickerBuilder(this, { date, view ->
            onEndDatePicked(this, cvEndDate, date, view)}
        )
            .setLayoutRes(R.layout.pickerview_custom_time_two) { v ->setupEndPickerButtons(this, v)}
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("", "月", "日", "", "", "")
            .setDividerColor(Color.parseColor("#33666666"))
            .setContentTextSize(17)
            .setDate(selected)
            .setItemVisibleCount(3)
            .setLineSpacingMultiplier(2.5f)
            .setRangDate(cvStartDate, cvEndDate)
            .setTextColorCenter(Color.parseColor("#FF00184C"))
            .setOutSideColor(0)
            .setOutSideCancelable(true)
            .isDialog(true)
            .build()

        // The picker is shown as a dialog. Its container is stretched to full width and pinned to
        // the bottom, with a slide animation style on the window.
        endPicker?.also { picker ->
            picker.getDialog()?.also { dialog ->
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
                ).apply {
                    leftMargin = 0
                    rightMargin = 0
                }
                // Without these params the content container keeps the library's default layout
                // instead of filling the width at the bottom.
                picker.getDialogContainerLayout()?.layoutParams = params
                dialog.window?.apply {
                    setWindowAnimations(R.style.DialogAnimation)
                    setGravity(Gravity.BOTTOM)
                }
            }
            picker.show() // 显示
        }

    }

    private fun onEndDatePicked(activity: AnchorCenterActivity, cvEndDate: Calendar, date: Date, v: View) {
        // Updates endCalendar first so the next opening of either picker uses the new end day.
        activity.endCalendar.time = date
        activity.findViewById<TextView>(R.id.tv_end_time).text =
            activity.formatDate(date)
        // 固定点击后的操作
        activity.loadLiveCenter(
            activity.toStartSeconds(activity.startCalendar.time),
            activity.toEndSeconds(date)
        )
        // All three requests use the same range: the start day's midnight and the picked day's
        // 23:59:59.
        activity.loadUserContribution(
            activity.toStartSeconds(activity.startCalendar.time),
            activity.toEndSeconds(date)
        )
        activity.loadUserLivePlayback(
            activity.toStartSeconds(activity.startCalendar.time),
            activity.toEndSeconds(date)
        )
    }

    /**
     * The custom layout must contain btnSubmit and ivCancel; findViewById returns null otherwise
     * and setting the listener would throw.
     */
    private fun setupEndPickerButtons(activity: AnchorCenterActivity, v: View) {
        val btnSubmit = v.findViewById<TextView>(R.id.btnSubmit)
        val ivCancel = v.findViewById<TextView>(R.id.ivCancel)
        btnSubmit.setOnClickListener { vv -> onEndConfirm(activity, vv) }
        ivCancel.setOnClickListener { vv -> onEndCancel(activity, vv) }
    }

    private fun onEndConfirm(activity: AnchorCenterActivity, view: View) {
        // returnData passes the current wheel date to the builder's listener, which runs
        // onEndDatePicked; dismiss then closes the dialog.
        activity.endPicker?.returnData()
        activity.endPicker?.dismiss()
    }

    private fun onEndCancel(activity: AnchorCenterActivity, view: View?) {
        // Closes without calling returnData, so no calendar, label or data changes.
        activity.endPicker?.dismiss()
    }

    //-----------------------------------------------------------------------------------------------

    private fun showStartDatePicker() {
        val selected = startCalendar
        val cvStartDate = Calendar.getInstance()
        // The earliest selectable start day is 60 days before now.
        cvStartDate.add(Calendar.DAY_OF_YEAR, -60)
        val temp: Calendar = cvStartDate
        // The latest selectable start day is endCalendar, unless endCalendar is earlier than that
        // 60-day lower bound. In that case both bounds are the same day. E.g. with an end day 70
        // days ago, the only choice is 60 days ago.
        val cvEndDate = if (temp.time.compareTo(endCalendar.time)>0) temp else endCalendar
        startPicker = null   // 清除旧缓存
        // cvEndDate is captured once here, so the end bound sent after picking is this value, not
        // whatever endCalendar holds by then.
        startPicker = TimePickerBuilder(this, { date, view ->
            onStartDatePicked(
                this,
                cvEndDate,
                date,
                view
            )
        })
            .setLayoutRes(R.layout.pickerview_custom_time_two) { v -> setupStartPickerButtons(this, v) }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("", "月", "日", "", "", "")
            .setDividerColor(Color.parseColor("#33666666"))
            .setContentTextSize(17)
            .setDate(selected)
            .setItemVisibleCount(3)
            .setLineSpacingMultiplier(2.5f)
            .setRangDate(cvStartDate, cvEndDate)
            .setTextColorCenter(Color.parseColor("#FF00184C"))
            .setOutSideColor(0)
            .setOutSideCancelable(true)
            .isDialog(true)
            .build()

        // Same bottom-sheet dialog setup as the end picker.
        startPicker?.also { picker ->
            picker.getDialog()?.also { dialog ->
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
                ).apply {
                    leftMargin = 0
                    rightMargin = 0
                }
                picker.getDialogContainerLayout()?.layoutParams = params
                dialog.window?.apply {
                    setWindowAnimations(R.style.DialogAnimation)
                    setGravity(Gravity.BOTTOM)
                }
            }
            picker.show() // 显示
        }
    }

    /**
     * The end bound is the cvEndDate captured when the picker was built, which is endCalendar or
     * the 60-day lower bound, whichever is later.
     */
    private fun onStartDatePicked(activity: AnchorCenterActivity, cvEndDate: Calendar, date: Date, v: View) {
        activity.findViewById<TextView>(R.id.tv_start_time).text =
            activity.formatDate(date)
        // Stored before the reloads so the next opening of the end picker uses the new day as its
        // lower bound.
        activity.startCalendar.time = date
        // 固定点击后的操作
        activity.loadLiveCenter(
            activity.toStartSeconds(date),
            activity.toEndSeconds(cvEndDate.time)
        )
        activity.loadUserContribution(
            activity.toStartSeconds(date),
            activity.toEndSeconds(cvEndDate.time)
        )
        activity.loadUserLivePlayback(
            activity.toStartSeconds(date),
            activity.toEndSeconds(cvEndDate.time)
        )

    }

    /**
     * Same button wiring as the end picker, but targeting startPicker.
     */
    private fun setupStartPickerButtons(activity: AnchorCenterActivity, v: View) {
        val btnSubmit = v.findViewById<TextView>(R.id.btnSubmit)
        val ivCancel = v.findViewById<TextView>(R.id.ivCancel)

        btnSubmit.setOnClickListener { vv -> onStartConfirm(activity, vv) }
        ivCancel.setOnClickListener { vv -> onStartCancel(activity, vv) }
    }

    private fun onStartConfirm(activity: AnchorCenterActivity, view: View) {
        // Delivers the selected date to onStartDatePicked through the builder's listener, then
        // closes the dialog.
        activity.startPicker?.returnData()
        activity.startPicker?.dismiss()
    }

    private fun onStartCancel(activity: AnchorCenterActivity, view: View?) {
        // Dismisses with no selection, so the range and loaded data stay as they were.
        activity.startPicker?.dismiss()
    }

    /**
     * Start of the selected range. It is read by initView, both pickers and both pick handlers,
     * and changed in place only by onStartDatePicked.
     */
    private var startCalendar: Calendar = Calendar.getInstance()  //当前日期
    private var tempCalendar: Calendar = Calendar.getInstance()//当前日期
    /**
     * End of the selected range, changed in place only by onEndDatePicked. The start picker's
     * upper bound is derived from it.
     */
    private var endCalendar: Calendar = Calendar.getInstance()  //当前日期
}
