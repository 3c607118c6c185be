/*
 * Shows a fan-group contribution ranking for one streamer, plus a footer with the current viewer's
 * own standing. The view set-up calls initViews, which configures the refresh header, builds the
 * adapter and starts the first load, then wires the listeners. loadRank fetches the group on the
 * main dispatcher, fills the shared list the adapter wraps, and fills the footer from the
 * response's user entry. Both the first load and each pull-to-refresh go through loadRank.
 * formatPoint turns diamond counts into display text.
 */
package com.landelia.doulan.kotlin.fragment

import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import com.landelia.doulan.R
import com.landelia.doulan.adapter.LiveContributionAdapter
import com.landelia.doulan.bean.Event
import com.landelia.doulan.kotlin.repository.LiveRepository
import com.landelia.doulan.newpro.module.live.fansgroup.pojo.GroupResponse
import com.landelia.doulan.util.GlideImageLoader
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.widget.view.AnimHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.math.BigDecimal
import kotlinx.android.synthetic.main.fragment_live_contribution_list.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.recyclerview.LinearLayoutManager
import org.greenrobot.eventbus.EventBus

/**
 * The no-argument constructor exists for fragment re-creation, which gives both ids back from the
 * arguments.
 */
class LiveContributionListFragment() : BaseFragment(), View.OnClickListener {

    /**
     * Stores both ids in the arguments bundle, so a re-created instance built by the no-argument
     * constructor reads the same values.
     */
    constructor(showerUserId: String, fansGroupName: String) : this() {
        arguments = bundleOf("showerUserId" to showerUserId, "fansGroupName" to fansGroupName)
    }

    /**
     * Both getters read the arguments again on each access and fall back to an empty string when
     * the arguments or the key are missing.
     */
    val showerUserId: String get() = arguments?.getString("showerUserId") ?: ""
    val fansGroupName: String get() = arguments?.getString("fansGroupName") ?: ""

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_send -> {
                EventBus.getDefault().post(Event("event_key_send_gift"))
            }
        }
    }

    /**
     * requireContext makes the first access valid only while the fragment is attached; initViews
     * reaches it through loadRank.
     */
    val liveRepository by lazy { LiveRepository(requireContext()) }
    lateinit var list: MutableList<GroupResponse.Data> // 粉丝团列表
    lateinit var adapter: LiveContributionAdapter

    /**
     * The adapter holds this same list instance, so loadRank refreshes the rows by mutating it and
     * calling notifyDataSetChanged rather than replacing it.
     */
    override fun initAdapter() {
        list = mutableListOf()
        adapter = LiveContributionAdapter(list)
        val layoutManager = LinearLayoutManager(context)
        recycler_view.layoutManager = layoutManager
        recycler_view.adapter = adapter
        loadRank()
    }

    private fun loadRank() {
        try {
            scope.launch(Dispatchers.Main) {
                val result = liveRepository.fetchGroup(showerUserId)
                // Ends a pull-to-refresh that is still showing, whether or not the response
                // succeeded.
                if (refresh_layout.isRefreshing()) {
                    refresh_layout.finishRefresh()
                }
                // Any code other than "200" leaves the list and the footer unchanged.
                if (result.code.equals("200")) {
                    list.clear()
                    list.addAll(result.data)
                    adapter.notifyDataSetChanged()
                    // The anchor viewing their own group gets the footer space kept but hidden;
                    // other viewers see it.
                    if (user.user_info.userid.equals(showerUserId)) {
                        layoutLL.visibility = View.INVISIBLE // 主播不显示底部蓝钻状态
                    } else {
                        layoutLL.visibility = View.VISIBLE
                    }
                    //更新自己的蓝钻
                    GlideImageLoader.loadPlaceholderImage(context, rv_head, result.user.avatar)
                    tv_diamonds.text = formatPoint(result.user.money) + "蓝钻"
                    tv_name.text = result.user.nickname

                    //设置前三名的字体颜色
                    try {
                        // Stays -1 if the viewer's userid matches no row, which picks the
                        // not-ranked branch below.
                        var rankIndex = -1 // 元素的下标
                        for (i in 0..list.size - 1) {
                            if (list[i].userid == result.user.userid) {
                                rankIndex = i // 记录元素的下标
                                // Only the first three positions get their own colours; every
                                // lower rank shares the grey one.
                                when (i) {
                                    0 -> tv_number.setTextColor(Color.parseColor("#FAD338"))
                                    1 -> tv_number.setTextColor(Color.parseColor("#A1C1FB"))
                                    2 -> tv_number.setTextColor(Color.parseColor("#ED8415"))
                                    else -> tv_number.setTextColor(Color.parseColor("#666666"))
                                }
                                val money = list[i].money // 蓝钻
                                tv_diamonds.text = formatPoint(money) + "蓝钻"
                                tv_number.text = "" + (i + 1)
                                v_rank.visibility = View.INVISIBLE
                                // 如果我是第一名，则隐藏
                                if (i == 0) {
                                    tv_my_diamond.visibility = View.GONE
                                } else {
                                    // 要超过多少人，多少蓝钻
                                    val diamonds1 = list[i - 1].money.toInt() - result.user.money.toInt()
                                    // The gap is the previous row's money minus the viewer's money
                                    // from result.user. For example, at i = 2 with row 1 holding
                                    // "1500" and the viewer holding "1200", the text reads
                                    // 差300蓝钻超过2名.
                                    tv_my_diamond.text = "差" + formatPoint(diamonds1.toString()) + "蓝钻" + "超过" + i.toString() + "名"
                                    tv_my_diamond.visibility = View.VISIBLE
                                    // A tie with the row above leaves nothing to show, so the hint
                                    // is hidden.
                                    if (diamonds1 == 0) {
                                        tv_my_diamond.visibility = View.GONE
                                    }
                                }
                            }
                        }
                        //用户的蓝钻未上榜
                        if (rankIndex == -1 && list.size != 0) {
                            // When unranked, the gap is measured to the last row, the lowest entry
                            // on the board, so the hint tells how much is needed to enter it.
                            val diamonds1 = list[list.size - 1].money.toInt() - result.user.money.toInt()
                            tv_my_diamond.text = "差" + formatPoint(diamonds1.toString()) + "蓝钻" + "进榜"
                            tv_name.text = result.user.nickname
                            v_rank.visibility = View.VISIBLE
                            if (MiscUtils.isEmpty(result.user.money)) {
                                tv_my_diamond.visibility = View.VISIBLE
                                tv_diamonds.text = String.format(getString(R.string.diamond), "0")
                            } else {
                                tv_my_diamond.visibility = View.VISIBLE
                                tv_diamonds.text = String.format(getString(R.string.diamond), result.user.money)
                            }
                        }
                    } catch (e: NumberFormatException) {
                        // toInt throws on values such as "12.5", which skips the rest of the
                        // footer update and leaves earlier settings in place.
                        e.printStackTrace()
                    }

                }
            }
        } catch (e: Throwable) {
            Log.e("LiveContributionList", "" + e.message)
        }
    }

    override fun onReset() {
    }

    private fun onRefresh(refreshlayout: RefreshLayout) {
        // Schedules the header to close after 2000 ms as a fallback; loadRank may close it sooner
        // once the response arrives.
        refresh_layout.finishRefresh(2000)
        loadRank()
    }

    override fun initListeners() {
        tv_send.setOnClickListener(this)
        refresh_layout.setOnRefreshListener { refreshlayout -> this.onRefresh(refreshlayout) }
    }

    override fun initRefreshLayout() {
        refresh_layout.setEnableLoadMore(false)
        refresh_layout.setRefreshHeader(AnimHeader(context))
        refresh_layout.setDragRate(1.0f)
    }

    /**
     * The refresh layout is set up before initAdapter because loadRank may call finishRefresh on
     * it.
     */
    override fun initViews() {
        initRefreshLayout()
        initAdapter()
        initListeners()
    }

    override fun inflateView(): View {
        return inflater.inflate(R.layout.fragment_live_contribution_list, null, false)
    }

    /**
     * Returns null for empty or unparseable input. Values up to and including 10000 come back
     * unchanged.
     */
    fun formatPoint(point: String): String? {
        if (TextUtils.isEmpty(point)) return null
        try {
            val value = point.toDouble()
            if (10000 < value) {
                // For example, "123456" becomes 12.3456 here and then 12.3万 after rounding.
                val bigDecimal1 = BigDecimal(value).divide(BigDecimal(10000))
                // The mode value 4 is BigDecimal's ROUND_HALF_UP, so one decimal place is kept
                // with halves rounded up.
                val bigDecimal2 = bigDecimal1.setScale(1, 4)
                return bigDecimal2.toPlainString() + "万"
            }
            return point
        } catch (e: Exception) {
            return null
        }
    }
}
