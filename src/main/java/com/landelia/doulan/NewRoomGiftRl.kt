/*
 * A RelativeLayout panel for picking and sending gifts. It builds pager pages from cached gifts
 * and categories, plus a final bag page filled from the network, and keeps the category bar and
 * page dots in step with the pager. The first tap on a gift selects it, a second tap sends it
 * through GiftListener with a count and an attach combo counter, and the multi-click overlays
 * repeat sends. The state behind these steps is shared in selGift, lastSelectedGift, lastSendGift,
 * lastTime and attach. Every constructor runs initView, which inflates the child views that all
 * other methods touch; a GiftNotifyData event rebuilds the panel, and release cancels loading and
 * unregisters from EventBus.
 */
package com.landelia.doulan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.landelia.commonbase.toast.ToastManager
import com.landelia.doulan.adapter.CateGiftAdapter
import com.landelia.doulan.application.App
import com.landelia.doulan.cache.gift.GiftCache
import com.landelia.doulan.kotlin.activity.TreasureBoxDetailActivity
import com.landelia.doulan.kotlin.fragment.GiftFragment
import com.landelia.doulan.kotlin.fragment.MyBagFragment
import com.landelia.doulan.kotlin.repository.ProfileRepository
import com.landelia.doulan.module.gift.GiftNotifyData
import com.landelia.doulan.module.personalfunc.balance.MyBalanceActivity
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache
import com.landelia.doulan.pojo.gift.Gift
import com.landelia.doulan.pojo.gift.GiftCateItem
import com.landelia.doulan.pojo.gift.GiftListResponse
import com.landelia.doulan.util.IntentUtils
import com.landelia.doulan.util.KeyboardHelper
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.util.ConfigStore
import com.landelia.doulan.widget.view.roomgift.MultiClickView

import kotlinx.android.synthetic.main.view_new_room_gift.view.*

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import lib.util.ScreenUtil

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.DummyPagerTitleView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.ArrayList
import java.util.Date

/**
 * Handles its own child views' clicks through onClick, so every view bound in bindClickListeners
 * is sent to that single when block.
 */
class NewRoomGiftRl : RelativeLayout, View.OnClickListener {

    /**
     * Coroutine scope for bag loading; refreshBag makes a new MainScope whenever this is null or
     * cancelled, so a call after release still works.
     */
    private var scope: CoroutineScope? = null
    var listener: GiftListener? = null
    /**
     * Gift the next send uses; refreshBag clears it at the start of each fetch and changing
     * category clears it too.
     */
    var selGift: Gift? = null
    /**
     * Gift of the last send; sendSelectedGift compares it and lastTime with the current gift to
     * decide whether attach grows.
     */
    var lastSendGift: Gift? = null
    /**
     * Gift of the previous tap; a tap on a gift equal to this one counts as a second tap and
     * sends.
     */
    var lastSelectedGift: Gift? = null
    /**
     * Time of the last send in epoch milliseconds; 0 means no combo window is open.
     */
    var lastTime: Long = 0
    /**
     * True while the bag page is showing; it switches the sending, balance and count-limit rules
     * in several methods.
     */
    var isBag: Boolean = false
    var selectedFragment: GiftFragment? = null

    companion object {
        /**
         * Lives in the companion object, so all instances share it; each multi-click sets it, true
         * from the luxury overlay and false from the common one.
         */
        var isLuxuryClicked: Boolean = false
    }

    /**
     * Kotlin runs all property initializers, including those declared below this constructor,
     * before the constructor body, so initView sees them ready.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    /**
     * Category name that marks the bag category; loadGifts skips it when filtering gifts and
     * appends one category with this name.
     */
    private val BAG_LABEL = "背包"

    /**
     * Built on first use, so no repository exists until refreshBag first runs.
     */
    private val repository: ProfileRepository by lazy { ProfileRepository(context) }

    /**
     * Gifts of all non-bag categories, padded to whole pages and reordered inside each page;
     * initView splits it into pages of 8.
     */
    var mAllShowGifts: MutableList<Gift> = mutableListOf()
    var allGift: MutableList<Gift> = mutableListOf()
    /**
     * Categories in pager order, each holding a half-open page range [startindex, endindex) and a
     * selected flag that the category bar adapter reads.
     */
    var mAllGiftCates: MutableList<GiftCateItem> = mutableListOf()
    /**
     * Pager fragments in pager order; the bag fragment is always added last, which onPageSelected
     * and refreshBag rely on.
     */
    var fragments: MutableList<GiftFragment> = mutableListOf()
    /**
     * Bag gifts after padding and reordering; the bag fragment shows this same list, so refreshBag
     * changes it in place.
     */
    var bags: MutableList<Gift> = mutableListOf()

    /**
     * Gifts per pager page; the padding and the reordering in loadGifts and refreshBag assume 8.
     */
    var pageSize = 8
    /**
     * Count sent with each gift; it goes back to 1 after any send with a larger count.
     */
    var selectedCount = 1
    /**
     * Combo counter sent with each gift: it grows on quick repeat sends of one gift and goes back
     * to 1 when the combo ends.
     */
    var attach = 1

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView()
    }

    /**
     * One dot per page of the selected category; buildPageIndicators replaces the list each time.
     */
    private var pageIndicators = mutableListOf<ImageView>()
    /**
     * Index of the highlighted dot; -1 means none is highlighted yet.
     */
    private var currentPage = -1

    /**
     * Moves the highlight from currentPage to page: the old dot goes back to the unselected
     * drawable and a 2.5dp square, and the new one gets the selected drawable and 15x6dp.
     */
    private fun setGiftPage(page: Int) {
        val len = pageIndicators.size
        // The index check stops an old position from going past a shorter dot list that was just
        // rebuilt.
        if (currentPage != -1 && currentPage < len) {
            pageIndicators[currentPage].setImageResource(R.drawable.gift_page_unselect)
            val params = pageIndicators[currentPage].layoutParams as LinearLayout.LayoutParams
            params.width = MiscUtils.dpToPx(context, 2.5f)
            params.height = MiscUtils.dpToPx(context, 2.5f)
            pageIndicators[currentPage].layoutParams = params
        }
        // An out-of-range page highlights nothing, but currentPage still records it.
        if (len != 0 && page < len && page >= 0) {
            pageIndicators[page].setImageResource(R.drawable.gift_page_select)
            val params = pageIndicators[page].layoutParams as LinearLayout.LayoutParams
            params.width = MiscUtils.dpToPx(context, 15f)
            params.height = MiscUtils.dpToPx(context, 6f)
            pageIndicators[page].layoutParams = params
        }
        currentPage = page
    }

    /**
     * Rebuilds the dot row for the selected category, with one dot per page of its range, and
     * highlights the given page offset inside that category.
     */
    private fun buildPageIndicators(page: Int) {
        giftinde.removeAllViews()

        // Takes the last category flagged selected; if no category is selected the !! throws.
        val cate = mAllGiftCates.lastOrNull { it.selected }!!
        // Page count of the category; for example, a category with range [1,3) gets 2 dots.
        val giftNum = cate.endindex - cate.startindex
        pageIndicators = ArrayList()
        val size = ScreenUtil.dp2px(2.5f, context)
        val params = LinearLayout.LayoutParams(size, size)
        params.leftMargin = MiscUtils.dpToPx(context, 0f)
        params.rightMargin = MiscUtils.dpToPx(context, 0f)
        if (giftNum > 0) {
            for (i in 0 until giftNum) {
                val imageView = ImageView(context)
                imageView.setImageResource(R.drawable.gift_page_unselect)
                giftinde.addView(imageView, params)
                pageIndicators.add(imageView)
            }
        }
        // currentPage still holds an index from before the rebuild, so the reset step only puts
        // the small style on a dot of the new list before the highlight moves.
        setGiftPage(page)
    }

    /**
     * Sets both selectedCount and attach to count, so the next send starts a fresh combo at that
     * count and not at 1.
     */
    private fun resetSelection(count: Int) {
        selectedCount = count
        attach = count
        // Closes the combo window, so the next send cannot count as a quick repeat.
        lastTime = 0L
        if (isBag) lastSendGift = null
        tv_selectedcount.text = selectedCount.toString()
        scrollRL.visibility = View.INVISIBLE
    }

    /**
     * Compares the cached balance with the selected gift's price as whole numbers; it returns
     * false if the user cache, the balance, the selected gift or its price is missing.
     */
    private fun hasEnoughBalance(): Boolean {
        val userBalance = UserCache.getInstance().cache?.user_info?.balance?.toInt() ?: return false
        val giftPrice = selGift?.price?.toInt() ?: return false
        return userBalance >= giftPrice
    }

    /**
     * Reports a treasure box's activity id and price to the listener instead of sending; with no
     * gift selected the id becomes the text "null" and the price is empty.
     */
    private fun notifySelectedPrice() {
        listener?.onPriceSelected(
            selGift?.activity_id.toString(),
            selGift?.price ?: ""
        )
    }

    /**
     * Sends selGift with selectedCount and attach through the listener, then records it as the
     * last send for combo detection.
     */
    private fun sendSelectedGift() {
        if (selGift == null) {
            MiscUtils.showErrorToast(context, "请选择礼物")
            return
        }
        // A repeat counts as a combo only with the same gift id within 3000 ms of the previous
        // send.
        val lastGift = lastSendGift
        val withinWindow = lastGift != null &&
            lastGift.id == selGift!!.id &&
            Date().time - lastTime < 3000
        // For example, with count 1 and attach 1, a second send of the same gift 1 s later sends
        // attach 2; a send 4 s later instead resets attach to 1.
        if (withinWindow) {
            attach++
        } else if (selectedCount != attach) {
            attach = 1
        }
        MiscUtils.logDebug("-------------", "$selectedCount--------$attach")
        val gift = selGift!!
        listener?.onSendGift(gift.id, selectedCount, attach, gift.isBag)
        // lastTime is stamped here, before any reset, so resetSelection below can still set it
        // back to 0 after a multi-count send.
        lastSendGift = selGift
        lastTime = Date().time
        // A count above 1 applies to one send only; afterwards the count returns to 1 and the
        // combo window closes.
        if (selectedCount != 1) {
            resetSelection(1)
        }
    }

    /**
     * Sends the selected gift once with the given count; on the bag page it then hides the count
     * panel and reloads the bag so quantities are fresh.
     */
    private fun sendGiftCount(count: Int) {
        resetSelection(count)
        sendSelectedGift()
        if (isBag) {
            rl_select_bag_gift_count.visibility = View.GONE
            refreshBag()
        }
    }

    /**
     * Centres the common multi-click overlay on the tap point (x, y), raised 20dp, then starts it
     * and flags the gift for the fragment to redraw.
     */
    private fun positionMultiClick(x: Int, y: Int) {
        // Outside the bag, nothing happens unless the balance covers the price; bag gifts are
        // limited by their quantity instead.
        if (!isBag && !hasEnoughBalance()) return
        val params = common_multi_click_view.layoutParams as LayoutParams
        // Uses the overlay's measured width and height, so until it has been laid out once the
        // offsets assume a size of 0.
        params.leftMargin = x - common_multi_click_view.width / 2
        params.topMargin = y - common_multi_click_view.height / 2 - MiscUtils.dpToPx(context, 20f)
        common_multi_click_view.layoutParams = params
        common_multi_click_view.startAnimation()
        common_multi_click_view.visibility = View.VISIBLE
        common_multi_click_view.isClickable = true
        selGift?.multiClickStatus = true
        selectedFragment?.refreshGift(selGift)
    }

    /**
     * Hides the main layout and plays the full luxury overlay, under the same balance rule as
     * positionMultiClick.
     */
    private fun showLuxuryAnimation() {
        if (!isBag && !hasEnoughBalance()) return
        rl_layout.visibility = View.GONE
        multi_click_view.startAnimation()
        multi_click_view.visibility = View.VISIBLE
    }

    /**
     * Acts only while the common overlay is running: it stops it, clears the flag on the
     * previously tapped gift and hides the overlay.
     */
    private fun stopMultiClick() {
        if (common_multi_click_view.isAnimating()) {
            common_multi_click_view.stopAnimation()
            lastSelectedGift?.multiClickStatus = false
            selectedFragment?.refreshGift(lastSelectedGift)
            hideMultiClick()
        }
    }

    /**
     * Splits items into consecutive pages of pageSize; for example, 20 items at 8 give pages
     * [0,8), [8,16) and [16,20).
     */
    private fun splitIntoPages(items: List<Gift>?, pageSize: Int): List<List<Gift>> {
        val pages = mutableListOf<List<Gift>>()
        // Null, empty or a non-positive page size gives no pages.
        if (items == null || items.isEmpty() || pageSize <= 0) return pages
        // A list that fits on one page is returned as its only page, not copied.
        if (items.size <= pageSize) {
            pages.add(items)
            return pages
        }
        // Rounds the page count up, so a short remainder gets its own last page.
        val totalPages = if (items.size % pageSize == 0) {
            items.size / pageSize
        } else {
            items.size / pageSize + 1
        }
        // subList returns views into items, which is why initView copies each page with
        // toMutableList.
        for (i in 0 until totalPages) {
            pages.add(
                if (i < totalPages - 1) {
                    items.subList(i * pageSize, (i + 1) * pageSize)
                } else {
                    items.subList(i * pageSize, items.size)
                }
            )
        }
        return pages
    }

    /**
     * Builds mAllShowGifts and the category page ranges from the local gift cache, then appends
     * the bag category.
     */
    private fun loadGifts() {
        try {
            // A failed cache read is ignored and leaves allGift as it was.
            allGift.addAll(GiftCache.getGiftCache(App.getApp()))
        } catch (e: Exception) {
        }
        // 本地没有礼物数据 是否需要主动请求
        if (allGift.size == 0) return
        // 礼物类型
        // 分类为空时从缓存读取
        if (mAllGiftCates.size == 0) mAllGiftCates = GiftCache.getCateCache(App.getApp())
        // Running page offset; after the loop it equals the total number of gift pages.
        var currPageIndex = 0
        // The first category starts selected; mAllGiftCates must be non-empty here, or indexing 0
        // throws.
        mAllGiftCates[0].selected = true
        mAllShowGifts.clear()
        val showthisCateGifts: MutableList<Gift> = mutableListOf()
        // Gifts of all categories accumulate in one list, each padded to a whole page, so the page
        // counts worked out below are cumulative.
        for (cate in mAllGiftCates) {
            if (cate.catename == BAG_LABEL) continue //背包不在这组数据里面
            // Gifts whose category id matches no category are never added.
            for (gift in allGift) { //遍历筛选分类礼物
                if (cate.giftcateid == gift.giftcateid) {
                    showthisCateGifts.add(gift)
                }
                //宝箱的礼物ID显示是实际上的宝箱ID
                if (gift.isTreasureBox()) {
                    gift.id = gift.activity_id.toString()
                }
            }
            // Because earlier categories already end on a page boundary, this remainder is the
            // current category's own remainder; for example, 5 gifts get 3 blank Gift() entries.
            val yushu = showthisCateGifts.size % pageSize
            if (yushu > 0) { //补空行
                for (i in 0 until pageSize - yushu) {
                    showthisCateGifts.add(Gift())
                }
            }
            // Cumulative pages so far; for example, 5 gifts in category A give range [0,1), then
            // 10 gifts in B bring the list to 24 and give B range [1,3).
            val pageCount = showthisCateGifts.size / pageSize + (if (showthisCateGifts.size % pageSize != 0) 1 else 0)
            cate.startindex = currPageIndex
            cate.endindex = pageCount
            currPageIndex = pageCount
        }

        // Reorders each page of 8 so that output slot p takes source p/2 when p is even and 4+p/2
        // when p is odd; a page A..H becomes A,E,B,F,C,G,D,H.
        val size = showthisCateGifts.size
        if (size > 0) {
            for (i in 0 until size) {
                // Index reads stay in range only because the padding made the list length a
                // multiple of pageSize.
                when (i % pageSize) { //别问我这是啥  算出来可以让礼物在页面上垂直滑动展示
                    0 -> allShowGiftsAdd(showthisCateGifts[i])
                    1 -> {
                        allShowGiftsAdd(showthisCateGifts[i + pageSize / 2 - 1])
                    }
                    2 -> {
                        allShowGiftsAdd(showthisCateGifts[i - 1])
                    }
                    3 -> {
                        allShowGiftsAdd(showthisCateGifts[i + pageSize / 2 - 2])
                    }
                    4 -> {
                        allShowGiftsAdd(showthisCateGifts[i - 2])
                    }
                    5 -> {
                        allShowGiftsAdd(showthisCateGifts[i + pageSize / 2 - 3])
                    }
                    6 -> {
                        allShowGiftsAdd(showthisCateGifts[i - 3])
                    }
                    7 -> {
                        allShowGiftsAdd(showthisCateGifts[i + pageSize / 2 - 4])
                    }
                    8 -> {
                        allShowGiftsAdd(showthisCateGifts[i - 4])
                    }
                    9 -> {
                        allShowGiftsAdd(showthisCateGifts[i + pageSize / 2 - 5])
                    }
                }
            }
        }
        //背包礼物数据
        val tempCates = mAllGiftCates[mAllGiftCates.size - 1]
        // The bag category starts where the last category ends and covers one page; with 3 gift
        // pages it gets [3,4), which matches the bag fragment's pager position.
        val cate = GiftCateItem()
        cate.catename = BAG_LABEL
        cate.startindex = tempCates.endindex
        cate.endindex = currPageIndex + 1
        mAllGiftCates.add(cate)
    }

    /**
     * Appends to the flat display list used to build the pager pages.
     */
    private fun allShowGiftsAdd(gift: Gift) {
        mAllShowGifts.add(gift)
    }

    /**
     * Hides the common overlay, clears the selected gift's multi-click flag so its cell redraws,
     * and on the bag page reloads quantities.
     */
    private fun hideMultiClick() {
        common_multi_click_view.visibility = View.INVISIBLE
        common_multi_click_view.isClickable = false
        selGift?.multiClickStatus = false
        selectedFragment?.refreshGift(selGift)
        if (isBag) refreshBag()
    }

    /**
     * Runs through post from initView, which defers it until initView has returned and the bag
     * fragment that refreshBag refreshes exists.
     */
    private fun refreshOnPost() {
        updateBalanceView()
        refreshBag()
        updateLevelProgress()
    }

    /**
     * When the common overlay's animation ends, the combo ends as well: attach goes back to 1 and
     * the window closes.
     */
    private fun bindMultiClickListeners() {
        common_multi_click_view.setOnClickListener { view -> onCommonMultiClick(view) }
        common_multi_click_view.setOnFinishedListener(object : MultiClickView.Listener {
            override fun onSVGAnimationStopped() {
                hideMultiClick()
                attach = 1
                lastTime = 0
            }
        })
    }

    /**
     * Callbacks to the host: send requests, treasure-box price reports, the red-packet gift,
     * confirmation of a consecutive gift, and hiding of the panel.
     */
    interface GiftListener {
        fun onSendGift(giftId: String, count: Int, attach: Int, isBag: Boolean)
        fun onPriceSelected(activityId: String, price: String)
        fun onRedPacketSelected()
        fun onGiftConfirmed(gift: Gift)
        fun hide()
    }

    /**
     * Marks gift as the previous tap, so tapping it next sends it, and stores its id (or an empty
     * string) under "gt_select_gift_id".
     */
    private fun setSelectedGift(gift: Gift) {
        lastSelectedGift = gift
        ConfigStore.instance.putMmkvString("gt_select_gift_id", gift.id ?: "")
        // Activity id 1 shows the magic box entry and 2 the changeable box entry; any other id
        // leaves both as they are.
        when(gift.activity_id) {
            1 -> {
                rl_magic_box.visibility = View.VISIBLE
                rl_changeable_box.visibility = View.GONE
            }
            2 -> {
                rl_changeable_box.visibility = View.VISIBLE
                rl_magic_box.visibility = View.GONE
            }
        }
    }

    /**
     * Luxury overlay tap: each tap sends the gift again and counts toward the overlay's click
     * total.
     */
    private fun onMultiClick(v: View) {
        // On the bag page taps stop at the maximum, which the bag listener sets to the owned
        // quantity.
        if (isBag) {
            val reachLimit = multi_click_view.reachMaxClickCount()
            if (reachLimit) return
        }
        isLuxuryClicked = true
        sendSelectedGift()
        multi_click_view.addClickCount()
    }

    /**
     * Same as onMultiClick, for the common overlay at the tap point.
     */
    private fun onCommonMultiClick(v: View) {
        if (isBag) {
            val reachLimit = common_multi_click_view.reachMaxClickCount()
            if (reachLimit) return
        }
        isLuxuryClicked = false
        sendSelectedGift()
        common_multi_click_view.addClickCount()
    }

    /**
     * Routes the listed child views to onClick and sets up the pager and keyboard listeners; it
     * has to run after the layout is inflated.
     */
    private fun bindClickListeners() {
        chargeLL.setOnClickListener(this)
        tv_touch.setOnClickListener(this)
        ll_1314.setOnClickListener(this)
        ll_520.setOnClickListener(this)
        ll_188.setOnClickListener(this)
        ll_66.setOnClickListener(this)
        ll_30.setOnClickListener(this)
        ll_10.setOnClickListener(this)
        ll_1.setOnClickListener(this)
        tv_sendgift.setOnClickListener(this)
        ll_other.setOnClickListener(this)
        tv_send.setOnClickListener(this)
        giftRL.setOnClickListener(this)
        countLL.setOnClickListener(this)
        scrollRL.setOnClickListener(this)
        rl_magic_box.setOnClickListener(this)
        rl_changeable_box.setOnClickListener(this)
        tv_bag_gift_count_10.setOnClickListener(this)
        tv_bag_gift_count_100.setOnClickListener(this)
        tv_bag_gift_count_520.setOnClickListener(this)
        tv_bag_gift_count_custom.setOnClickListener(this)
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Works out bag mode from the pager position and keeps the category bar and dots in
            // step with the page the user swiped to.
            override fun onPageSelected(position: Int) {
                selectedFragment = fragments[position]
                // The bag fragment is always last, so the last position means bag mode.
                isBag = position == fragments.size - 1
                // Entering the bag preselects its first slot, so the next tap on that slot sends
                // right away.
                if (isBag) { // 背包 默认选第一个礼物
                    if (bags.size > 0) {
                        setSelectedGift(bags[0])
                    }
                    rl_magic_box.visibility = View.GONE
                    rl_changeable_box.visibility = View.GONE
                } else {
                    rl_select_bag_gift_count.visibility = View.GONE
                }

                selectedFragment?.refreshGifts()
                tv_luck_gift_value.text = ""
                mAllGiftCates.forEach { it.selected = false }
                // Selects the category whose half-open range holds position; for example, position
                // 2 in range [1,3) selects it with page offset 1.
                for (theCate in mAllGiftCates) {
                    theCate.selected = false
                    if (theCate.startindex <= position && theCate.endindex > position) {
                        theCate.selected = true
                        rv_cate?.let {
                            it.adapter?.notifyDataSetChanged()
                        }
                        val cp: Int
                        cp = position - theCate.startindex
                        buildPageIndicators(cp) // cp减去当前分类索引算出当页
                    }
                }
            }

        })
        // Needs the context to be an Activity; when the keyboard closes, the custom-count input
        // area is hidden.
        KeyboardHelper.setKeyboardListener(context as Activity, object : KeyboardHelper.KeyboardListener {
            override fun keyBoardShow(height: Int) {}
            override fun keyBoardHide(height: Int) {
                nested_scroll_view.visibility = View.GONE
            }
        })
    }

    /**
     * Sets up the luxury overlay; when its animation ends it hides the whole panel, restores the
     * main layout and ends the combo.
     */
    private fun bindMultiClickView() {
        multi_click_view.setSvgaFileName("gift_multi_click_long.svga")
        multi_click_view.setOnClickListener { v: View -> this.onMultiClick(v) }
        multi_click_view.setOnFinishedListener(object : MultiClickView.Listener {
            override fun onSVGAnimationStopped() {
                // On the bag page quantities are reloaded before the panel hides, which in turn
                // triggers setVisibility(GONE) handling.
                if (isBag) refreshBag()
                this@NewRoomGiftRl.visibility = View.GONE
                multi_click_view.visibility = View.GONE
                rl_layout.visibility = View.VISIBLE
                attach = 1
                lastTime = 0
            }
        })

    }

    /**
     * Dispatches every click bound in bindClickListeners by view id.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // The balance screen is started from the context, which must be an Activity.
            R.id.chargeLL -> {
                val intent = Intent(context, MyBalanceActivity::class.java)
                (context as Activity?)!!.startActivity(intent)
            }

            // Hides the panel and hands the selected gift to the host; selGift must be set, or !!
            // throws.
            R.id.tv_touch -> {
                this.visibility = View.GONE
                listener?.onGiftConfirmed(selGift!!)
            }

            R.id.giftRL -> {
                this.visibility = View.GONE
            }

            R.id.countLL -> {
                scrollRL.visibility = View.VISIBLE
            }

            R.id.scrollRL -> {
                scrollRL.visibility = View.INVISIBLE
            }

            // The preset count buttons only set the count for the next send and close the chooser;
            // they do not send.
            R.id.ll_1 -> {
                resetSelection(1)
            }

            R.id.ll_10 -> {
                resetSelection(10)
            }

            R.id.ll_30 -> {
                resetSelection(30)
            }

            R.id.ll_66 -> {
                resetSelection(66)
            }

            R.id.ll_188 -> {
                resetSelection(188)
            }

            R.id.ll_520 -> {
                resetSelection(520)
            }

            R.id.ll_1314 -> {
                resetSelection(1314)
            }

            // Opens the custom-count input with an empty field and the soft keyboard.
            R.id.ll_other -> {
                nested_scroll_view.visibility = View.VISIBLE
                et_other.requestFocus()
                et_other.setText("")
                IntentUtils.showSoftInput(et_other)
            }

            // Empty input only shows a toast; any other text is parsed as an Int and sent once as
            // the count.
            R.id.tv_send -> {
                val giftCount = et_other.text
                if (giftCount == null || giftCount.length == 0) {
                    ToastManager.getInstance(App.getApp()).showLongToast("请输入数量")
                } else {
                    IntentUtils.hideSoftInput(et_other)
                    nested_scroll_view.visibility = View.GONE
                    sendGiftCount(
                        Integer.parseInt(giftCount.toString())
                    )
                }
            }

            // Sends the selected gift once with the current count.
            R.id.tv_sendgift -> sendSelectedGift()
            // Opens the treasure box detail screen with activity id 1; the changeable box below
            // uses id 2.
            R.id.rl_magic_box -> {
                val intent = Intent(context, TreasureBoxDetailActivity::class.java).putExtra("key_activity_id",1)
                context.startActivity(intent)
            }
            R.id.rl_changeable_box -> {
                val intent = Intent(context, TreasureBoxDetailActivity::class.java).putExtra("key_activity_id",2)
                context.startActivity(intent)
            }
            // Bag quick counts send at once, unlike the preset buttons above.
            R.id.tv_bag_gift_count_10 -> {
                sendGiftCount(10)
            }

            R.id.tv_bag_gift_count_100 -> {
                sendGiftCount(100)
            }

            R.id.tv_bag_gift_count_520 -> {
                sendGiftCount(520)
            }

            R.id.tv_bag_gift_count_custom -> {
                nested_scroll_view.visibility = View.VISIBLE
                et_other.requestFocus()
                et_other.setText("")
                IntentUtils.showSoftInput(et_other)
            }
        }
    }

    /**
     * Reloads the bag from the repository on the main thread, pads and reorders it like the gift
     * pages, marks every entry as a bag gift and redraws the bag fragment.
     */
    fun refreshBag() {
        if (scope?.isActive != true) scope = MainScope()
        scope?.launch(Dispatchers.Main) {
            var response: GiftListResponse
            try {
                // Clears selGift before the fetch, so a send attempted after a reload needs a new
                // selection.
                selGift = null
                response = repository.fetchGiftList()
            } catch (e: Exception) {
                // A failed fetch leaves the bag list and fragment unchanged.
                return@launch
            }
            try {
                // Only code "200" replaces the bag; other codes show the response message as an
                // error toast.
                if (response.code == "200") {
                    bags.clear()
                    if (response.data == null) response.data = ArrayList()
                    val dataCount = response.data.size
                    // Pads up to the next multiple of 8 and always adds at least one blank page's
                    // worth: 5 items gain 3 blanks, 8 items gain 8 and 0 items gain 8.
                    val redundant = if (dataCount != 0 && response.data.size % 8 != 0) {
                        response.data.size % 8
                    } else {
                        0
                    }
                    for (i in redundant until 8) {
                        response.data.add(Gift())
                    }
                    val gifts = response.data
                    val size = gifts.size
                    if (size > 0) {
                        // Same in-page reordering as loadGifts: slot p takes p/2 if even and 4+p/2
                        // if odd.
                        for (i in 0 until size) {
                            when (i % pageSize) {
                                0 -> bags.add(gifts[i])
                                1 -> {
                                    bags.add(gifts[i + pageSize / 2 - 1])
                                }
                                2 -> {
                                    bags.add(gifts[i - 1])
                                }
                                3 -> {
                                    bags.add(gifts[i + pageSize / 2 - 2])
                                }
                                4 -> {
                                    bags.add(gifts[i - 2])
                                }
                                5 -> {
                                    bags.add(gifts[i + pageSize / 2 - 3])
                                }
                                6 -> {
                                    bags.add(gifts[i - 3])
                                }
                                7 -> {
                                    bags.add(gifts[i + pageSize / 2 - 4])
                                }
                                8 -> {
                                    bags.add(gifts[i - 4])
                                }
                                9 -> {
                                    bags.add(gifts[i + pageSize / 2 - 5])
                                }
                            }
                        }
                    }
                    // Every entry is flagged as a bag gift, padding blanks included, so sends from
                    // this list report isBag.
                    for (i in bags.indices) {
                        bags[i].isBag = true
                    }
                    // The bag fragment is the last fragment; it was built on the bags list, so it
                    // shows the new contents.
                    val fragment = fragments.get(fragments.size - 1)
                    fragment.refreshGifts()
                } else {
                    MiscUtils.showErrorToast(context, response.msg)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Shows the cached balance, or a recharge prompt with gradient text when the balance is
     * missing, empty or "0".
     */
    fun updateBalanceView() {
        val userCache = UserCache.getInstance().cache?: return
        val balance = userCache.user_info.balance
        if (balance.isNullOrEmpty() || balance == "0") {
            iv_diamond.visibility = View.GONE
            tv_money.visibility = View.GONE
            iv_arrow.setImageResource(R.drawable.ic_balance_arrow_blue)
            tv_recharge.visibility = View.VISIBLE
            val paint = tv_recharge.paint
            // Estimates the text width as font size times character count and uses it as the end
            // point of the horizontal blue gradient.
            val textWidth = paint.textSize * tv_recharge.text.length
            val textShader = LinearGradient(0F, 0F, textWidth, 0F,
                Color.parseColor("#287AFF"),
                Color.parseColor("#1BB9FF"),
                Shader.TileMode.CLAMP)
            paint.shader = textShader
            tv_recharge.invalidate()
        } else {
            iv_diamond.visibility = View.VISIBLE
            tv_money.visibility = View.VISIBLE
            tv_recharge.visibility = View.GONE
            tv_money.text = balance
            iv_arrow.setImageResource(R.drawable.ic_balance_arrow)
        }
    }

    fun updateLevelProgress() {
        val levelProgressBar = level_progress_bar
        levelProgressBar.updateProgress()
    }

    /**
     * Cancels bag loading, empties categories and fragments, updates their adapters and
     * unregisters from EventBus; initView builds everything again afterwards.
     */
    fun release() {
        scope?.cancel()
        mAllGiftCates.clear()
        rv_cate.adapter?.notifyDataSetChanged()
        fragments.clear()
        viewpager.adapter?.notifyDataSetChanged()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Opens the panel on the bag page, which is always the last fragment, and reloads its
     * contents.
     */
    fun showLastPage() {
        viewpager.currentItem = fragments.size - 1
        refreshBag()
        this.visibility = View.VISIBLE
    }

    /**
     * Rebuilds the panel from scratch: it clears all lists, inflates a new layout, loads cached
     * gifts, creates the pager fragments and binds all listeners; the constructors and
     * GiftNotifyData call it.
     */
    fun initView() {
        mAllShowGifts.clear()
        allGift.clear()
        fragments.clear()
        mAllGiftCates.clear()
        bags.clear()
        // Removes any earlier layout, so a rebuild does not stack a second copy of the content.
        removeAllViews()
        addView(LayoutInflater.from(context).inflate(R.layout.view_new_room_gift, this, false))
        // Deferred, so the bag refresh runs after the fragment list below is complete.
        post { refreshOnPost() }
        ConfigStore.instance.putMmkvString("gt_select_gift_id", "")
        // Categories and their page ranges must exist before the dots are built and the category
        // adapter is created.
        loadGifts()
        bindClickListeners()
        // With no cached gifts there are no categories, so no dot row is built.
        if (mAllShowGifts.size > 0) {
            buildPageIndicators(0)
        }
        val linearLayoutManager: LinearLayoutManager = lib.recyclerview.LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rv_cate.layoutManager = linearLayoutManager
        // Picking a category clears the selection, jumps the pager to the category's first page
        // and resets the dots to its first page.
        rv_cate.adapter = CateGiftAdapter(mAllGiftCates, object: CateGiftAdapter.CategorySelectListener {
            override fun onPositionSelected(position: Int) {
                val cate = mAllGiftCates[position]
                // 切换分类时，重置选中的礼物
                selGift = null
                isBag = (cate.catename == BAG_LABEL)
                tv_touch.visibility = View.GONE
                viewpager.currentItem = cate.startindex
                buildPageIndicators(0)

                // Only the first category reselects its first gift, because selGift was just
                // cleared.
                if (cate.startindex == 0 && mAllShowGifts.size > 0) { //第一个礼物  selGift置空了 所以得选中一下
                    setSelectedGift(mAllShowGifts.get(0))
                    selectedFragment?.refreshGifts()
                }
                // The count chooser row shows only when the bag category is picked.
                if (cate.catename == BAG_LABEL && cate.selected == true) {
                    countLL.visibility = View.VISIBLE
                } else {
                    countLL.visibility = View.GONE
                }
            }
        })
        val fragments = splitIntoPages(mAllShowGifts, 8)
        for (i in fragments.indices) {
            // Each gift page gets a GiftFragment over a copy of its gifts and a listener that
            // carries the tap-select-then-send flow.
            val fragment = GiftFragment(
                fragments[i].toMutableList(),
                object : GiftFragment.GiftListener {
                    override fun onGiftSelected(
                        fragment: GiftFragment,
                        gift: Gift,
                        x: Int,
                        y: Int
                    ) {
                        selGift = gift
                        rl_select_bag_gift_count.visibility = View.GONE
                        // The bag count panel shows for gifts priced 99 or less with activity id
                        // 0, except the gift whose name matches the literal checked below.
                        if (selGift!!.getPrice() <= 99) {
                            if (selGift!!.activity_id == 0) {
                                if (selGift!!.name == "红包") {
                                } else {
                                    rl_select_bag_gift_count.visibility = View.VISIBLE
                                }
                            }
                        }
                        // A gift with that name does not take part in the normal flow; it is
                        // recorded as the last tap and reported through onRedPacketSelected, and
                        // listener must be set.
                        if (selGift!!.name == "红包") {
                            lastSelectedGift = gift
                            listener!!.onRedPacketSelected()
                        } else {
                            tv_luck_gift_value.text = gift.intro
                            if (gift.isFansGroup) {
                            } else {
                                // The confirm button shows only for gifts whose is_consecutive is
                                // "1"; fans-group gifts leave it as it is.
                                if (gift.is_consecutive == "1") {
                                    tv_touch.visibility = View.VISIBLE
                                } else {
                                    tv_touch.visibility = View.GONE
                                }
                            }
                            // Second tap on the same gift: treasure boxes report their price, and
                            // other gifts send, then play the luxury overlay or the combo overlay
                            // at the tap point.
                            if (lastSelectedGift == gift) {
                                rl_select_bag_gift_count.visibility = View.GONE
                                if (gift.isTreasureBox) {
                                    notifySelectedPrice()
                                } else {
                                    sendSelectedGift()
                                    if (gift.isLuxury) {
                                        showLuxuryAnimation()
                                    } else {
                                        positionMultiClick(x, y)
                                    }
                                }
                            } else {
                                // First tap on a different gift: it adds the gift's price as a
                                // level-progress point, stops any running combo and shows the
                                // matching box entry.
                                val levelProgressBar = level_progress_bar
                                levelProgressBar.addPoint(gift.price.toInt())
                                stopMultiClick()
                                lastSelectedGift = gift
                                rl_magic_box.visibility = if (gift.activity_id == 1) View.VISIBLE else View.GONE
                                rl_changeable_box.visibility = if (gift.activity_id == 2) View.VISIBLE else View.GONE
                            }
                        }
                    }

                    override fun onGiftAction(fragment: GiftFragment, gift: Gift) {}
                }
            )
            // The gift page fragments occupy pager positions 0 up to the page count minus 1.
            this@NewRoomGiftRl.fragments.add(fragment)
        }
        try {
            if (mAllShowGifts.size > 0) {
                // The first gift starts as the previous tap, so the first tap on it sends right
                // away instead of only selecting it.
                selectedFragment = this.fragments.get(0)
                setSelectedGift(fragments[0][0])
            }
        } catch (e: Exception) {
        }
        // The bag fragment is added last and shares the bags list that refreshBag fills.
        this@NewRoomGiftRl.fragments.add(MyBagFragment(bags, object :
            GiftFragment.GiftListener {
            override fun onGiftSelected(fragment: GiftFragment, gift: Gift, x: Int, y: Int) {
                selGift = gift
                // In the bag, taps are matched by gift id: a second tap sends, and a different
                // gift only becomes the new selection and stops any combo.
                if (lastSelectedGift?.id == gift.id) {
                    sendSelectedGift()
                    val giftnum = gift.giftnum
                    if (giftnum != null) {
                        // With more than one owned, combo taps are capped at the owned quantity;
                        // with one or fewer the bag is simply reloaded after the send.
                        if (giftnum.toInt() > 1) { //背包礼物数量大于1
                            if (gift.isLuxury) {
                                multi_click_view.setMaxClickCount(giftnum.toInt())
                                showLuxuryAnimation()
                            } else {
                                common_multi_click_view.setMaxClickCount(giftnum.toInt())
                                positionMultiClick(x, y)
                            }
                        } else {
                            refreshBag()
                        }
                    }
                } else {
                    lastSelectedGift = gift
                    stopMultiClick()
                }
            }

            // The bag's secondary action selects the gift and opens the count panel without
            // sending.
            override fun onGiftAction(fragment: GiftFragment, gift: Gift) {
                selGift = gift
                lastSelectedGift = gift
                rl_select_bag_gift_count.visibility = View.VISIBLE
            }
        }))
        // The pager reads the fragments property, so it includes the bag page.
        viewpager.adapter = object :
            FragmentStatePagerAdapter((context as FragmentActivity).supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return this@NewRoomGiftRl.fragments.get((position))
            }

            override fun getCount(): Int {
                return this@NewRoomGiftRl.fragments.size
            }
        }
        // Uses the local page list count, which is the number of gift pages without the bag page.
        viewpager.offscreenPageLimit = fragments.size
        val commonNavigator = CommonNavigator(context)
        commonNavigator.isAdjustMode = true
        // The navigator only draws the line indicator; its titles are DummyPagerTitleView, so only
        // the page count and the indicator matter.
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return this@NewRoomGiftRl.fragments.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                return DummyPagerTitleView(context)
            }

            override fun getIndicator(context: Context?) : IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(Color.parseColor("#66D8D8D8"))
                indicator.setLineHeight(MiscUtils.dpToPx(context, 2f).toFloat())
                return indicator
            }
        }
        magic_indicator.navigator = commonNavigator

        // Binds the indicator to the pager so that it follows swipes.
        ViewPagerHelper.bind(magic_indicator, viewpager)
        bindMultiClickView()
        bindMultiClickListeners()
        // The check avoids registering twice when initView runs again after a GiftNotifyData
        // event.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * A gift list change rebuilds the whole panel on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGiftListRefresh(data: GiftNotifyData) {
        initView()
    }

    /**
     * Hiding the panel also tells the host, closes the bag count panel, reloads the bag if it was
     * showing and returns to the first gift page.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.GONE) {
            rl_select_bag_gift_count.visibility = View.GONE
            if (isBag) refreshBag()
            listener?.hide()
            // Reselects the first gift; if already on page 0 only that page redraws, otherwise
            // switching pages redraws through onPageSelected.
            if (mAllShowGifts.size > 0) {
                setSelectedGift(mAllShowGifts.get(0))
                if (viewpager.getCurrentItem() == 0) {
                    fragments.get(0).refreshGifts()
                } else {
                    viewpager.setCurrentItem(0)
                }
            }
        }
    }

}
