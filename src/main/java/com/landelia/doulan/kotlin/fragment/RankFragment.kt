/*
 * Shows a ranking board with a three-slot podium above a scrolling list, for one of two boards
 * picked by tabType, over a day, week or month period. Each load reads the shared timeRange and
 * page fields and fetches through RankRepository. On page 1 it moves the first three entries of
 * the result out of list into noOne, noTwo and noThree, then updateTopThree draws the podium and
 * the adapter redraws the rest; later pages only append to list. Period tabs, pull-to-refresh and
 * reaching the bottom of the scroll view all set page and call the loader for the current tabType.
 * Follow actions go through ActionRepository and mark the entry as followed in place, so the
 * podium and the list redraw from the same objects.
 */
package com.landelia.doulan.kotlin.fragment

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.landelia.doulan.R
import com.landelia.doulan.adapter.RankAdapter
import com.landelia.doulan.callback.StartRankCallback
import com.landelia.doulan.kotlin.repository.ActionRepository
import com.landelia.doulan.kotlin.repository.RankRepository
import com.landelia.doulan.newpro.module.tab_four.user.activity.UserDetailActivity1
import com.landelia.doulan.newpro.module.tab_one.pojo.StartRankResponse
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.util.GlideImageLoader
import com.landelia.doulan.util.hasUserId
import com.landelia.doulan.util.startWxLogin
import com.landelia.doulan.widget.view.AnimHeader
import com.landelia.doulan.widget.view.MediumTextView
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * The no-arg constructor leaves tabType at its default of 1, so such an instance shows the first
 * board; the secondary constructor below is the only place that sets another board.
 */
class RankFragment() : BaseFragment(), View.OnClickListener {

    /**
     * Created in initAdapter and used by both loaders for every page request, so no load may start
     * before initAdapter has run.
     */
    lateinit var repository: RankRepository

    /**
     * Created in initAdapter; followUser sends every follow request through it, for podium slots
     * and list rows alike.
     */
    lateinit var actionRepository: ActionRepository

    // 排行榜列表
    lateinit var list: MutableList<StartRankResponse.Data>

    /**
     * Built over list in initAdapter, so later edits to list reach the screen only after one of
     * the notify calls made on this adapter.
     */
    lateinit var adapter: RankAdapter

    // 第一名
    var noOne: StartRankResponse.Data? = null

    // 第二名
    var noTwo: StartRankResponse.Data? = null

    // 第三名
    var noThree: StartRankResponse.Data? = null

    var type = 0

    /**
     * Board selector compared against firstTabType and secondTabType: 1 loads with loadAnchorRank
     * and draws the podium with follow buttons, 2 loads with loadRichRank and hides them. Any
     * other value loads nothing, and updateTopThree then changes no views.
     */
    private var tabType = 1

    /**
     * Fixes the board for this instance; it is also handed to RankAdapter in initAdapter, so it
     * should not change after the views are built.
     */
    constructor(type: Int) : this() {
        tabType = type
    }

    /**
     * Board ids checked in onClick, onRefresh, updateTopThree, initAdapter and the scroll
     * listener; each of these picks its loader by comparing against these two values.
     */
    val firstTabType = 1

    val secondTabType = 2

    // 页码
    var page = 1

    // 榜单周期：day / week / month
    var timeRange = "day"

    /**
     * Dispatches every registered click by view id. Period tabs reset the podium and reload page
     * 1; follow buttons need a logged-in user; avatar taps open the user's detail page. Ids not
     * listed here are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.day_btn -> {
                // Slots are cleared first because the loaders only assign a slot when the result
                // still has an entry for it. A period with only two entries would otherwise keep
                // the previous period's third entry on the podium.
                clearTopThree()
                highlightDayTab()
                timeRange = "day"
                // page must return to 1 because only page 1 clears list and refills the podium.
                // Any other page would append the new period's entries after the old ones.
                page = 1
                if (tabType == firstTabType) {
                    loadAnchorRank()
                } else if (tabType == secondTabType) {
                    loadRichRank()
                }
            }
            R.id.week_btn -> {
                clearTopThree()
                highlightWeekTab()
                timeRange = "week"
                page = 1
                if (tabType == firstTabType) {
                    loadAnchorRank()
                } else if (tabType == secondTabType) {
                    loadRichRank()
                }
            }
            R.id.month_btn -> {
                clearTopThree()
                highlightMonthTab()
                timeRange = "month"
                page = 1
                if (tabType == firstTabType) {
                    loadAnchorRank()
                } else if (tabType == secondTabType) {
                    loadRichRank()
                }
            }
            // When hasUserId is false, startWxLogin is called and no follow request is sent. noOne
            // may still be null here; followUser passes it on as is.
            R.id.no_one_follow_btn -> {
                if (this.hasUserId()) {
                    followUser(noOne)
                } else {
                    this.startWxLogin()
                }
            }
            R.id.no_two_follow_btn -> {
                if (this.hasUserId()) {
                    followUser(noTwo)
                } else {
                    this.startWxLogin()
                }
            }
            R.id.no_three_follow_btn -> {
                if (this.hasUserId()) {
                    followUser(noThree)
                } else {
                    this.startWxLogin()
                }
            }
            // Tapping an empty slot does nothing. Otherwise the slot's userid is put under the
            // extra key "userid" and UserDetailActivity1 is started.
            R.id.no_one_header_img -> {
                if (noOne != null) {
                    val intent = Intent(context, UserDetailActivity1::class.java)
                    intent.putExtra("userid", noOne?.userid)
                    context?.startActivity(intent)
                }
            }
            R.id.no_two_header_img -> {
                if (noTwo != null) {
                    val intent = Intent(context, UserDetailActivity1::class.java)
                    intent.putExtra("userid", noTwo?.userid)
                    context?.startActivity(intent)
                }
            }
            R.id.no_three_header_img -> {
                if (noThree != null) {
                    val intent = Intent(context, UserDetailActivity1::class.java)
                    intent.putExtra("userid", noThree?.userid)
                    context?.startActivity(intent)
                }
            }
        }
    }

    /**
     * Restyles the three period tabs so day alone gets the selected drawable, text color and
     * medium weight, and the other two get the default look. It returns without change when the
     * fragment has no context. The week and month variants differ only in which tab is selected.
     */
    private fun highlightDayTab() {
        val ctx = context ?: return
        requireView().findViewById<MediumTextView>(R.id.day_btn).background = ContextCompat.getDrawable(ctx,R.drawable.rank_second_tab_s)
        requireView().findViewById<MediumTextView>(R.id.day_btn).setTextColor(Color.parseColor("#FF5E90FF"))
        requireView().findViewById<MediumTextView>(R.id.week_btn).background = ContextCompat.getDrawable(ctx,R.drawable.rank_second_tab_d)
        requireView().findViewById<MediumTextView>(R.id.week_btn).setTextColor(Color.parseColor("#CCFFFFFF"))
        requireView().findViewById<MediumTextView>(R.id.month_btn).background = ContextCompat.getDrawable(ctx,R.drawable.rank_second_tab_d)
        requireView().findViewById<MediumTextView>(R.id.month_btn).setTextColor(Color.parseColor("#CCFFFFFF"))

        requireView().findViewById<MediumTextView>(R.id.day_btn)!!.setMedium(true)
        requireView().findViewById<MediumTextView>(R.id.week_btn)!!.setMedium(false)
        requireView().findViewById<MediumTextView>(R.id.month_btn)!!.setMedium(false)
    }

    /**
     * Same restyling as highlightDayTab, with month as the selected tab.
     */
    private fun highlightMonthTab() {
        val ctx = context ?: return
        requireView().findViewById<MediumTextView>(R.id.day_btn).background = ContextCompat.getDrawable(ctx,R.drawable.rank_second_tab_d)
        requireView().findViewById<MediumTextView>(R.id.day_btn).setTextColor(Color.parseColor("#CCFFFFFF"))
        requireView().findViewById<MediumTextView>(R.id.week_btn).background = ContextCompat.getDrawable(ctx,R.drawable.rank_second_tab_d)
        requireView().findViewById<MediumTextView>(R.id.week_btn).setTextColor(Color.parseColor("#CCFFFFFF"))
        requireView().findViewById<MediumTextView>(R.id.month_btn).background = ContextCompat.getDrawable(ctx,R.drawable.rank_second_tab_s)
        requireView().findViewById<MediumTextView>(R.id.month_btn).setTextColor(Color.parseColor("#FF5E90FF"))

        requireView().findViewById<MediumTextView>(R.id.day_btn)!!.setMedium(false)
        requireView().findViewById<MediumTextView>(R.id.week_btn)!!.setMedium(false)
        requireView().findViewById<MediumTextView>(R.id.month_btn)!!.setMedium(true)
    }

    /**
     * Same restyling as highlightDayTab, with week as the selected tab.
     */
    private fun highlightWeekTab() {
        val ctx = context ?: return
        requireView().findViewById<MediumTextView>(R.id.day_btn).background = ContextCompat.getDrawable(ctx,R.drawable.rank_second_tab_d)
        requireView().findViewById<MediumTextView>(R.id.day_btn).setTextColor(Color.parseColor("#CCFFFFFF"))
        requireView().findViewById<MediumTextView>(R.id.week_btn).background = ContextCompat.getDrawable(ctx,R.drawable.rank_second_tab_s)
        requireView().findViewById<MediumTextView>(R.id.week_btn).setTextColor(Color.parseColor("#FF5E90FF"))
        requireView().findViewById<MediumTextView>(R.id.month_btn).background = ContextCompat.getDrawable(ctx,R.drawable.rank_second_tab_d)
        requireView().findViewById<MediumTextView>(R.id.month_btn).setTextColor(Color.parseColor("#CCFFFFFF"))

        requireView().findViewById<MediumTextView>(R.id.day_btn)!!.setMedium(false)
        requireView().findViewById<MediumTextView>(R.id.week_btn)!!.setMedium(true)
        requireView().findViewById<MediumTextView>(R.id.month_btn)!!.setMedium(false)
    }

    /**
     * Called from the podium follow buttons and from the adapter callback. It runs on the main
     * dispatcher so that the toast and view updates after the request happen on the UI thread. A
     * null entry or usernumber is sent as an empty string.
     */
    private fun followUser(data: StartRankResponse.Data?) {
        scope.launch(Dispatchers.Main) {
            val responseResult = actionRepository.loadSettings(data?.usernumber ?: "")
            // Only the code "200" counts as success. Any other code shows the response's msg, and
            // no state changes.
            if (responseResult.code.equals("200")) {
                MiscUtils.showErrorToast(context, "关注成功")
                // Updates the very object held by the podium slot or list row, so the two redraws
                // below show it as followed without a reload. updateTopThree(true) is called even
                // on the second board, where its branch ignores the flag and keeps follow buttons
                // hidden.
                data?.is_follow = "1"
                updateTopThree(true)
                adapter.notifyDataSetChanged()
            } else {
                MiscUtils.showErrorToast(context, responseResult.msg)
            }
        }
    }

    /**
     * Pull-to-refresh resets page to 1 and reloads, so the result replaces the board.
     */
    private fun onRefresh(refreshLayout: RefreshLayout) {
        // finishRefresh(1000) closes the refresh header after a 1000 ms delay, whether or not the
        // load below has finished.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh(1000)
        // This reloads page 1 of the current period without calling clearTopThree, so a slot with
        // no new entry keeps its earlier occupant.
        page = 1
        if (tabType == firstTabType) {
            loadAnchorRank()
        } else if (tabType == secondTabType) {
            loadRichRank()
        }
    }

    /**
     * Redraws the podium from noOne, noTwo and noThree for the current tabType. isFollow only
     * matters on the first board, where it decides whether follow buttons appear. The whole body
     * is in one try block: any exception, such as a missing view or layout params of another type,
     * stops the remaining updates, and the views changed so far stay as they are.
     */
    private fun updateTopThree(isFollow: Boolean) {
        // Without a context (fragment detached) nothing is drawn.
        val ctx = context ?: return
        try {
            // 第一名昵称长度超过6，则截取前5个字加...
            if ((noOne?.nickname?.length ?: 0) > 6) {
                // The length check above could only pass with a non-null nickname, so noOne is
                // non-null here. Example: "abcdefg" (7 characters) is shown as "abcde..."; a
                // nickname of exactly 6 characters is shown whole.
                var nickname = noOne!!.nickname
                nickname = nickname.substring(0, 5) + "..."
                requireView().findViewById<TextView>(R.id.no_one_nickname).text = nickname
            } else { // 第一名昵称长度小于等于6，使用原昵称
                requireView().findViewById<TextView>(R.id.no_one_nickname).text = noOne?.nickname
            }

            if ((noTwo?.nickname?.length ?: 0) > 6) {
                // Same truncation rule for the second slot: more than 6 characters keeps the first
                // 5 and adds "...".
                var nickname = noTwo!!.nickname
                nickname = nickname.substring(0, 5) + "..."
                requireView().findViewById<TextView>(R.id.no_two_nickname).text = nickname
            } else { // 第二名昵称长度小于等于6，使用原昵称
                requireView().findViewById<TextView>(R.id.no_two_nickname).text = noTwo?.nickname
            }
            if ((noThree?.nickname?.length ?: 0) > 6) {
                // Same truncation rule for the third slot.
                var nickname = noThree!!.nickname
                nickname = nickname.substring(0, 5) + "..."
                requireView().findViewById<TextView>(R.id.no_three_nickname).text = nickname
            } else { // 第三名昵称长度小于等于6，使用原昵称
                requireView().findViewById<TextView>(R.id.no_three_nickname).text = noThree?.nickname
            }

            // The first board gets avatars, "星光" scores, follow buttons, live badges and smaller
            // top margins than the second board.
            if (tabType == firstTabType) {
                // 显示第一名
                if (noOne != null) {
                    // A filled slot shows its avatar and details and hides its no-data text.
                    GlideImageLoader.loadPlaceholderImage(ctx, requireView().findViewById<ImageView>(R.id.no_one_header_img),noOne?.avatar)
                    requireView().findViewById<LinearLayout>(R.id.no_one_layout).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.no_one_no_data).visibility = View.GONE
                } else {
                    // An empty slot hides its live badge and details and shows its no-data text.
                    // white_bg is loaded into the avatar view so the previous occupant's picture
                    // does not remain.
                    requireView().findViewById<ImageView>(R.id.no_one_icon_living).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.no_one_layout).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.no_one_no_data).visibility = View.VISIBLE
                    Glide.with(ctx).load(R.drawable.white_bg).into(requireView().findViewById<ImageView>(R.id.no_one_header_img)!!)
                }
                // 显示第二名
                if (noTwo != null) {
                    GlideImageLoader.loadPlaceholderImage(ctx,requireView().findViewById<ImageView>(R.id.no_two_header_img),noTwo?.avatar)
                    requireView().findViewById<LinearLayout>(R.id.no_two_layout).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.no_two_no_data).visibility = View.GONE
                } else {
                    requireView().findViewById<ImageView>(R.id.no_two_icon_living).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.no_two_layout).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.no_two_no_data).visibility = View.VISIBLE
                    Glide.with(ctx).load(R.drawable.white_bg).into(requireView().findViewById<ImageView>(R.id.no_two_header_img)!!)
                }
                // 显示第三名
                if (noThree != null) {
                    GlideImageLoader.loadPlaceholderImage(ctx,requireView().findViewById<ImageView>(R.id.no_three_header_img),noThree?.avatar)
                    requireView().findViewById<LinearLayout>(R.id.no_three_layout).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.no_three_no_data).visibility = View.GONE
                } else {
                    requireView().findViewById<ImageView>(R.id.no_three_icon_living).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.no_three_layout).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.no_three_no_data).visibility = View.VISIBLE
                    Glide.with(ctx).load(R.drawable.white_bg).into(requireView().findViewById<ImageView>(R.id.no_three_header_img)!!)
                }

                // Level icons are hidden on all three slots on this board.
                if (tabType == 1) {
                    // 隐藏等级图标
                    requireView().findViewById<ImageView>(R.id.no_one_level).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.no_two_level).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.no_three_level).visibility = View.GONE
                }

                // 第一名星光
                val noOneeMoney = noOne?.money ?: "0"
                // A missing slot falls back to "0", so an empty second slot reads "星光:0".
                requireView().findViewById<TextView>(R.id.no_one_point).text = "星光:$noOneeMoney"
                // 第二名星光
                val noTwoMoney = noTwo?.money ?: "0"
                requireView().findViewById<TextView>(R.id.no_two_point).text = "星光:$noTwoMoney"
                // 第三名星光
                val noThreeMoney = noThree?.money ?: "0"
                requireView().findViewById<TextView>(R.id.no_three_point).text = "星光:$noThreeMoney"

                // 第一名关注按钮
                if (noOne != null && isFollow) {
                    // The button appears only for a filled slot with isFollow set. is_follow equal
                    // to "1" gives the followed style with text "已关注"; any other value, null
                    // included, gives the "关注" style.
                    requireView().findViewById<MediumTextView>(R.id.no_one_follow_btn).visibility =  View.VISIBLE
                    // 已关注
                    if (noOne?.is_follow == "1") {
                        requireView().findViewById<MediumTextView>(R.id.no_one_follow_btn).setBackgroundResource(R.drawable.rank_unfollow_btn)
                        requireView().findViewById<MediumTextView>(R.id.no_one_follow_btn).setTextColor(Color.parseColor("#FFBBBBBB"))
                        requireView().findViewById<MediumTextView>(R.id.no_one_follow_btn).text = "已关注"
                    } else { // 未关注
                        requireView().findViewById<MediumTextView>(R.id.no_one_follow_btn).setBackgroundResource(R.drawable.rank_top_follow_btn)
                        requireView().findViewById<MediumTextView>(R.id.no_one_follow_btn).setTextColor(Color.parseColor("#FFE3E3E3"))
                        requireView().findViewById<MediumTextView>(R.id.no_one_follow_btn).text = "关注"
                    }
                } else { // 第一名为空或不显示关注
                    requireView().findViewById<MediumTextView>(R.id.no_one_follow_btn).visibility =  View.GONE
                }

                // 第二名关注按钮
                if (noTwo != null && isFollow) {
                    // Same follow-button rule as the first slot, applied to noTwo.
                    requireView().findViewById<MediumTextView>(R.id.no_two_follow_btn).visibility = View.VISIBLE
                    // 已关注
                    if (noTwo?.is_follow == "1") {
                        requireView().findViewById<MediumTextView>(R.id.no_two_follow_btn).setBackgroundResource(R.drawable.rank_unfollow_btn)
                        requireView().findViewById<MediumTextView>(R.id.no_two_follow_btn).setTextColor(Color.parseColor("#FFBBBBBB"))
                        requireView().findViewById<MediumTextView>(R.id.no_two_follow_btn).text = "已关注"
                    } else { // 未关注
                        requireView().findViewById<MediumTextView>(R.id.no_two_follow_btn).setBackgroundResource(R.drawable.rank_top_follow_btn)
                        requireView().findViewById<MediumTextView>(R.id.no_two_follow_btn).setTextColor(Color.parseColor("#FFE3E3E3"))
                        requireView().findViewById<MediumTextView>(R.id.no_two_follow_btn).text = "关注"
                    }
                } else { // 第二名为空或不显示关注
                    requireView().findViewById<MediumTextView>(R.id.no_two_follow_btn).visibility = View.GONE
                }

                // 第三名关注按钮
                if (noThree != null && isFollow) {
                    // Same follow-button rule, applied to noThree.
                    requireView().findViewById<MediumTextView>(R.id.no_three_follow_btn).visibility = View.VISIBLE
                    // 已关注
                    if (noThree?.is_follow == "1") {
                        requireView().findViewById<MediumTextView>(R.id.no_three_follow_btn).setBackgroundResource(R.drawable.rank_unfollow_btn)
                        requireView().findViewById<MediumTextView>(R.id.no_three_follow_btn).setTextColor(Color.parseColor("#FFBBBBBB"))
                        requireView().findViewById<MediumTextView>(R.id.no_three_follow_btn).text = "已关注"
                    } else { // 未关注
                        requireView().findViewById<MediumTextView>(R.id.no_three_follow_btn).setBackgroundResource(R.drawable.rank_top_follow_btn)
                        requireView().findViewById<MediumTextView>(R.id.no_three_follow_btn).setTextColor(Color.parseColor("#FFE3E3E3"))
                        requireView().findViewById<MediumTextView>(R.id.no_three_follow_btn).text = "关注"
                    }
                } else { // 第三名为空或不显示关注
                    requireView().findViewById<MediumTextView>(R.id.no_three_follow_btn).visibility = View.GONE
                }

                // Sets top margins through MiscUtils.dpToPx: 100 dp for the first slot and 110 dp
                // for the second and third. The cast requires these layouts to carry
                // RelativeLayout.LayoutParams; otherwise the catch below ends the update.
                // Assigning layoutParams again makes the view apply the new margin.
                var layoutParams = requireView().findViewById<LinearLayout>(R.id.no_one_layout).layoutParams as RelativeLayout.LayoutParams
                layoutParams.topMargin = MiscUtils.dpToPx(ctx, 100f)
                requireView().findViewById<LinearLayout>(R.id.no_one_layout).layoutParams = layoutParams
                layoutParams = requireView().findViewById<LinearLayout>(R.id.no_two_layout).layoutParams as RelativeLayout.LayoutParams
                layoutParams.topMargin = MiscUtils.dpToPx(ctx, 110f)
                requireView().findViewById<LinearLayout>(R.id.no_two_layout).layoutParams = layoutParams
                layoutParams = requireView().findViewById<LinearLayout>(R.id.no_three_layout).layoutParams as RelativeLayout.LayoutParams
                layoutParams.topMargin = MiscUtils.dpToPx(ctx, 110f)
                requireView().findViewById<LinearLayout>(R.id.no_three_layout).layoutParams = layoutParams

                // 第一名是否在直播
                if (noOne != null && noOne?.isshowing == "1") {
                    // The live badge is shown only when isshowing equals "1"; any other value
                    // hides it.
                    requireView().findViewById<ImageView>(R.id.no_one_icon_living).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<ImageView>(R.id.no_one_icon_living).visibility = View.GONE
                }

                // 第二名是否在直播
                if (noTwo != null && noTwo?.isshowing == "1") {
                    requireView().findViewById<ImageView>(R.id.no_two_icon_living).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<ImageView>(R.id.no_two_icon_living).visibility = View.GONE
                }

                // 第三名是否在直播
                if (noThree != null && noThree?.isshowing == "1") {
                    requireView().findViewById<ImageView>(R.id.no_three_icon_living).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<ImageView>(R.id.no_three_icon_living).visibility = View.GONE
                }
            } else if (tabType == secondTabType) { // 土豪榜单
                // Live badges are never shown on this board, so all three are hidden before the
                // slots are filled.
                requireView().findViewById<ImageView>(R.id.no_one_icon_living).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.no_two_icon_living).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.no_three_icon_living).visibility = View.GONE

                // 显示第一名
                if (noOne != null) {
                    // Slot filling matches the first board: details for a filled slot, no-data
                    // text and white_bg for an empty one.
                    GlideImageLoader.loadPlaceholderImage(ctx,requireView().findViewById<ImageView>(R.id.no_one_header_img),noOne?.avatar)
                    requireView().findViewById<LinearLayout>(R.id.no_one_layout).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.no_one_no_data).visibility = View.GONE
                } else {
                    requireView().findViewById<ImageView>(R.id.no_one_icon_living).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.no_one_layout).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.no_one_no_data).visibility = View.VISIBLE
                    Glide.with(ctx).load(R.drawable.white_bg).into(requireView().findViewById<ImageView>(R.id.no_one_header_img)!!)
                }
                // 显示第二名
                if (noTwo != null) {
                    GlideImageLoader.loadPlaceholderImage(ctx,requireView().findViewById<ImageView>(R.id.no_two_header_img),noTwo?.avatar)
                    requireView().findViewById<LinearLayout>(R.id.no_two_layout).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.no_two_no_data).visibility = View.GONE
                } else {
                    requireView().findViewById<ImageView>(R.id.no_two_icon_living).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.no_two_layout).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.no_two_no_data).visibility = View.VISIBLE
                    Glide.with(ctx).load(R.drawable.white_bg).into(requireView().findViewById<ImageView>(R.id.no_two_header_img)!!)
                }
                // 显示第三名
                if (noThree != null) {
                    GlideImageLoader.loadPlaceholderImage(ctx,requireView().findViewById<ImageView>(R.id.no_three_header_img), noThree?.avatar)
                    requireView().findViewById<LinearLayout>(R.id.no_three_layout).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.no_three_no_data).visibility = View.GONE
                } else {
                    requireView().findViewById<ImageView>(R.id.no_three_icon_living).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.no_three_layout).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.no_three_no_data).visibility = View.VISIBLE
                    Glide.with(ctx).load(R.drawable.white_bg).into(requireView().findViewById<ImageView>(R.id.no_three_header_img)!!)
                }
                // 第一名蓝钻
                val noOneeMoney = noOne?.money ?: "0"
                // The score is followed by "蓝钻", with "0" for a missing slot.
                requireView().findViewById<TextView>(R.id.no_one_point).text = "${noOneeMoney}蓝钻"
                // 第二名蓝钻
                val noTwoMoney = noTwo?.money ?: "0"
                requireView().findViewById<TextView>(R.id.no_two_point).text = "${noTwoMoney}蓝钻"
                // 第三名蓝钻
                val noThreeMoney = noThree?.money ?: "0"
                requireView().findViewById<TextView>(R.id.no_three_point).text = "${noThreeMoney}蓝钻"

                // 隐藏前三关注按钮
                requireView().findViewById<MediumTextView>(R.id.no_one_follow_btn).visibility =  View.GONE
                // All three follow buttons are hidden regardless of isFollow, which is why
                // followUser can pass true on either board.
                requireView().findViewById<MediumTextView>(R.id.no_two_follow_btn).visibility =  View.GONE
                requireView().findViewById<MediumTextView>(R.id.no_three_follow_btn).visibility =  View.GONE

                var layoutParams = requireView().findViewById<LinearLayout>(R.id.no_one_layout).layoutParams as RelativeLayout.LayoutParams
                // The margins here are each 10 dp lower than on the first board: 110 dp for the
                // first slot and 120 dp for the other two.
                layoutParams.topMargin = MiscUtils.dpToPx(ctx, 110f)
                requireView().findViewById<LinearLayout>(R.id.no_one_layout).layoutParams = layoutParams

                layoutParams = requireView().findViewById<LinearLayout>(R.id.no_two_layout).layoutParams as RelativeLayout.LayoutParams
                layoutParams.topMargin = MiscUtils.dpToPx(ctx, 120f)
                requireView().findViewById<LinearLayout>(R.id.no_two_layout).layoutParams = layoutParams

                layoutParams = requireView().findViewById<LinearLayout>(R.id.no_three_layout).layoutParams as RelativeLayout.LayoutParams
                layoutParams.topMargin = MiscUtils.dpToPx(ctx, 120f)
                requireView().findViewById<LinearLayout>(R.id.no_three_layout).layoutParams = layoutParams
            }
        } catch (e: Exception) {
            // Only prints the exception; no retry and no error state is shown.
            e.printStackTrace()
        }
    }

    /**
     * 加载主播排行榜
     */
    private fun loadAnchorRank() {
        // Reads timeRange and page when this method is called, not when the coroutine runs.
        val requestedRange = timeRange
        // With the copies, a scroll or tab tap that changes page or timeRange before the coroutine
        // runs cannot change this request or the page-1 check below.
        val requestedPage = page
        synchronized(page) {
            scope.launch(Dispatchers.Main) {
                // The first board fetches with fetchRankPageAlt; loadRichRank calls fetchRankPage
                // with the same two arguments.
                val rankResponse = repository.fetchRankPageAlt(requestedRange, requestedPage)
                // Page 1 replaces everything. Example: 5 entries e0 to e4 give noOne=e0, noTwo=e1,
                // noThree=e2 and list=[e3, e4], and the RecyclerView is shown. With 2 entries,
                // only noOne and noTwo are set, list is empty and empty_layout is shown. A null
                // data field leaves the screen unchanged.
                if (requestedPage == 1) {
                    rankResponse.data?.let {
                        // list is the adapter's backing list, so it is cleared and refilled in
                        // place, never replaced.
                        list.clear()
                        list.addAll(it)
                        // 不够3个角色时候的异常
                        if (list.size > 0) {
                            // Each removeAt(0) shifts the next entry to index 0, so the three
                            // checks take ranks one, two and three in order and stop as soon as
                            // list runs out.
                            noOne = list[0]
                            list.removeAt(0)
                        }
                        if (list.size > 0) {
                            noTwo = list[0]
                            list.removeAt(0)
                        }
                        if (list.size > 0) {
                            noThree = list[0]
                            list.removeAt(0)
                        }

                        // 判断第四位开始是否有数据
                        if (list.size == 0) {
                            // 显示空页布局，隐藏RecyclerView
                            requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
                            requireView().findViewById<RelativeLayout>(R.id.empty_layout).visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
                            requireView().findViewById<RelativeLayout>(R.id.empty_layout).visibility = View.GONE
                        }

                        // The adapter is notified before the podium redraw, so the list shows
                        // ranks four and below even if updateTopThree fails partway.
                        adapter.notifyDataSetChanged()
                        // true so the follow buttons can appear on this board's podium.
                        updateTopThree(true)
                    }
                } else {
                    // Later pages only append to list and never touch the podium; a null data
                    // field adds nothing.
                    rankResponse.data?.let {
                        list.addAll(it)
                        adapter.notifyItemRangeChanged(0, list.size)
                    }
                }
            }
        }
    }

    /**
     * 加载土豪排行榜
     */
    private fun loadRichRank() {
        // Same flow as loadAnchorRank; the values are read now so later changes to page or
        // timeRange do not affect this request.
        val requestedRange = timeRange
        val requestedPage = page
        synchronized(page) {
            scope.launch(Dispatchers.Main) {
                // The second board uses fetchRankPage and fills the podium the same way, rank by
                // rank from the front of the result.
                val rankResponse = repository.fetchRankPage(requestedRange, requestedPage)
                if (requestedPage == 1) {
                    rankResponse.data?.let {
                        list.clear()
                        list.addAll(it)
                        // 不够3个角色时候的异常
                        if (list.size > 0) {
                            noOne = list[0]
                            list.removeAt(0)
                        }
                        if (list.size > 0) {
                            noTwo = list[0]
                            list.removeAt(0)
                        }
                        if (list.size > 0) {
                            noThree = list[0]
                            list.removeAt(0)
                        }

                        // 判断第四位开始是否有数据
                        if (list.size == 0) {
                            // 显示空页布局，隐藏RecyclerView
                            requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
                            requireView().findViewById<RelativeLayout>(R.id.empty_layout).visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
                            requireView().findViewById<RelativeLayout>(R.id.empty_layout).visibility = View.GONE
                        }

                        adapter.notifyDataSetChanged()
                        // false, although this board's branch of updateTopThree hides the follow
                        // buttons whatever it receives.
                        updateTopThree(false)
                    }
                } else {
                    rankResponse.data?.let {
                        list.addAll(it)
                        adapter.notifyItemRangeChanged(0, list.size)
                    }
                }
            }
        }
    }

    /**
     * Only nulls the slot fields and redraws nothing. The podium changes when the next page-1 load
     * returns data, and that load refills only the slots it has entries for.
     */
    private fun clearTopThree() {
        noOne = null
        noTwo = null
        noThree = null
    }

    /**
     * Must run after the view exists, since it reads views through requireView. It creates the
     * repositories, list and adapter before the first load, which needs all of them. It ends by
     * loading page 1 of the current board.
     */
    override fun initAdapter() {
        repository = RankRepository(requireContext())
        actionRepository = ActionRepository(requireContext())
        list = ArrayList()
        adapter = RankAdapter(tabType, list)
        // Follow taps on list rows use the same login check as the podium buttons, then go through
        // followUser.
        adapter.assignFollowListener(object :  StartRankCallback{
            override fun onStartRank(data: StartRankResponse.Data?) {
                if (this@RankFragment.hasUserId()) {
                    followUser(data)
                } else {
                    this@RankFragment.startWxLogin()
                }
            }
        })
        // Tells the RecyclerView that item ids identify rows across data changes, so it can keep
        // views tied to the same entries.
        adapter.setHasStableIds(true)
        (requireView().findViewById<RecyclerView>(R.id.recycler_view).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The adapter is attached before the first load, so the notify calls from the loaders
        // reach a RecyclerView that is already showing this list.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager

        // The first load uses the field defaults, page 1 and "day", which match the day tab styled
        // in initRefreshLayout.
        if (tabType == firstTabType) { // 主播榜单
            loadAnchorRank()
        } else if (tabType == secondTabType) { // 土豪榜单
            loadRichRank()
        }
    }

    /**
     * Runs after initAdapter, so every handler registered here finds list, adapter and both
     * repositories already created.
     */
    override fun initListeners() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { onRefresh(it) }
        requireView().findViewById<MediumTextView>(R.id.day_btn).setOnClickListener(this)
        requireView().findViewById<MediumTextView>(R.id.week_btn).setOnClickListener(this)
        requireView().findViewById<MediumTextView>(R.id.month_btn).setOnClickListener(this)

        requireView().findViewById<MediumTextView>(R.id.no_one_follow_btn).setOnClickListener(this)
        requireView().findViewById<MediumTextView>(R.id.no_two_follow_btn).setOnClickListener(this)
        requireView().findViewById<MediumTextView>(R.id.no_three_follow_btn).setOnClickListener(this)

        requireView().findViewById<RoundedImageView>(R.id.no_one_header_img).setOnClickListener(this)
        requireView().findViewById<RoundedImageView>(R.id.no_two_header_img).setOnClickListener(this)
        requireView().findViewById<RoundedImageView>(R.id.no_three_header_img).setOnClickListener(this)

        // Paging is driven by this listener, not by the refresh layout, whose load-more is turned
        // off.
        requireView().findViewById<NestedScrollView>(R.id.scroll_view).setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int,
                                        oldScrollX: Int, oldScrollY: Int) {
                // 滑到底部时加载下一页
                if (scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight) {
                    // Example: content 2400 px tall inside a 1600 px scroll view triggers a load
                    // only when scrollY is exactly 800. page is raised before the call, so the
                    // loader requests the next page and appends it.
                    page++
                    if (tabType == firstTabType) { // 主播榜单
                        loadAnchorRank()
                    } else if (tabType == secondTabType) { // 土豪榜单
                        loadRichRank()
                    }
                }
            }
        })
    }

    override fun initRefreshLayout() {
        // Load-more stays off because the scroll listener in initListeners already fetches the
        // next page.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(AnimHeader(context))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setDragRate(1.0f)
        // Day starts as the medium-weight tab because timeRange defaults to "day".
        requireView().findViewById<MediumTextView>(R.id.day_btn).setMedium(true)
        requireView().findViewById<MediumTextView>(R.id.week_btn).setMedium(false)
        requireView().findViewById<MediumTextView>(R.id.month_btn).setMedium(false)
    }

    /**
     * The order matters: the refresh layout is configured first, initAdapter creates the state and
     * starts the first load, and initListeners comes last so no handler can run before list and
     * adapter exist.
     */
    override fun initViews() {
        initRefreshLayout()
        initAdapter()
        initListeners()
    }

    /**
     * Nothing is reset here; the fields and views keep their state.
     */
    override fun onReset() {}

    /**
     * Inflated with no parent and not attached; the caller adds the returned view to the
     * hierarchy.
     */
    override fun inflateView(): View {
        return inflater.inflate(R.layout.fragment_rank, null, false)
    }

}
