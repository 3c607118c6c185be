/*
 * Shows an anchor's live-stream statistics for a chosen period: totals in text fields and a
 * horizontal list of per-session values. loadData fetches the period from LiveCenterRepository,
 * fills the totals and the shared centerData list, then reverses that list so the server's first
 * session sits at the end and is preselected. statType (1 to 6) picks which per-session field the
 * detail text, the adapter's bars and the list-wide maximum use, and each tab click updates all
 * three. Picking a period in the dialog reloads everything, and tapping the detail value opens a
 * detail screen for selectedPosition.
 */
package com.landelia.doulan.kotlin.fragment

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.landelia.doulan.R
import com.landelia.doulan.adapter.NewAnchorCenterDetailAdapter
import com.landelia.doulan.bean.LiveCountResponse
import com.landelia.doulan.databinding.FragmentAnchorCenterDataGraphingBinding
import com.landelia.doulan.dialog.AnchorCenterDetailDialog
import com.landelia.doulan.kotlin.activity.LiveCountDetailActivity
import com.landelia.doulan.kotlin.repository.LiveCenterRepository
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveCenterResponse
import com.landelia.doulan.util.MiscUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.text.SimpleDateFormat
import java.util.Date

class AnchorCenterDataGraphingFragment : BaseFragment(), View.OnClickListener {
    /**
     * Chart panel currently made VISIBLE by showSelectedView; null until the first tab click, so
     * nothing is hidden then.
     */
    var currentView: View?= null
    /**
     * Index into centerData of the session picked in the list; set to centerData.size - 1 after a
     * load, which is -1 when the load returned no sessions.
     */
    var selectedPosition : Int = 0
    /**
     * List handed to the adapter in initRefreshLayout; loadData clears, fills and reverses it in
     * place and then notifies the adapter.
     */
    var centerData: MutableList<LiveCenterResponse.LiveCenter> = mutableListOf()
    /**
     * Metric selector used by updateMaxValue, updateDetailText and the adapter: 1 live time, 2
     * point, 3 viewer_num, 4 fans, 5 sender_num, 6 live_comment_num, following the tab branches in
     * onClick.
     */
    var  statType: Int = 1
    /**
     * requireContext() throws when the fragment is not attached, so the first access must come
     * after attachment; loadData is the only user.
     */
    val repository by lazy { LiveCenterRepository(requireContext()) }

    override fun inflateView(): View {
        // Only the root is kept; every view is looked up later through requireView().findViewById.
        val binding = FragmentAnchorCenterDataGraphingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews() {
         // initAdapter starts a load before initRefreshLayout sets the RecyclerView adapter, which
         // is why loadData uses adapter?. for its first notify.
         initAdapter()
        initRefreshLayout()
        initListeners()
    }

    override fun initAdapter() {
          // Default period key; the dialog in onClick passes the same kind of key.
          loadData("seven_days")
    }

    override fun initListeners() {
        requireView().findViewById<LinearLayout>(R.id.changeTimeLL).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_star_value).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.live_timeRL).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.receive_star_lightRL).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.audience_countRL).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.add_fansRL).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.pay_countRL).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.comment_numRL).setOnClickListener(this)
    }

    override fun initRefreshLayout() {
        requireView().findViewById<RecyclerView>(R.id.rv_list).layoutManager = createHorizontalLayoutManager()
        // Item clicks only move selectedPosition and the detail text; the adapter's own
        // selectedPosition is set here only by loadData.
        requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = NewAnchorCenterDetailAdapter(centerData,object : NewAnchorCenterDetailAdapter.OnItemClickListener {
            override fun onClick(position: Int) {
                selectedPosition = position
                updateDetailText(position)
            }
        })
        val newAnchorCenterDetailAdapter: NewAnchorCenterDetailAdapter = requireView().findViewById<RecyclerView>(R.id.rv_list).adapter as NewAnchorCenterDetailAdapter
        newAnchorCenterDetailAdapter.statType = 1
        requireView().findViewById<RecyclerView>(R.id.rv_list).addItemDecoration(object : RecyclerView.ItemDecoration() {

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Example: with 3 items, position 0 gets 17.5dp left and 12.5dp right, position 1
                // gets 12.5dp right, position 2 gets 17.5dp right; a single item matches the first
                // branch and gets only 12.5dp on the right.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = MiscUtils.dpToPx(context, 17.5f)
                    outRect.right = MiscUtils.dpToPx(context, 12.5f)
                } else if (parent.getChildAdapterPosition(view) != centerData.size - 1) {
                    outRect.right = MiscUtils.dpToPx(context, 12.5f)
                } else {
                    outRect.right = MiscUtils.dpToPx(context, 17.5f)
                }
            }
        })
    }

    /**
     * Fetches one period and redraws the totals and the list; any exception, including a
     * non-numeric field, is swallowed and leaves the screen partly updated.
     */
    fun loadData(date: String) {
        // The old sessions are dropped before the request, so the list stays empty while waiting
        // and also when the response code is not "200".
        centerData.clear()
        requireView().findViewById<RecyclerView>(R.id.rv_list).adapter?.notifyDataSetChanged()
        scope.launch (Dispatchers.Main){
            try {
                try {
                    // date is a period key such as "seven_days"; the second argument is always "1"
                    // here.
                    val result = repository.fetchLiveCenterById( date, "1")
                    if(result.code == "200"){
                        try {
                            // shower_time_total is in seconds. Example: 7200 gives hours 2 and is
                            // shown through formatDurationHms; 360000 gives hours 100, so "100小时"
                            // is shown; 356400 gives exactly 99 and still goes to
                            // formatDurationHms.
                            result.data.shower_time_total.toInt().let {shower_time_total ->
                                if (shower_time_total > 0) {
                                    val hours: Int = shower_time_total / 60 / 60
                                    if (hours > 99) {
                                        requireView().findViewById<TextView>(R.id.tv_live_length).setText("${hours}小时")
                                    } else {
                                        requireView().findViewById<TextView>(R.id.tv_live_length).setText(MiscUtils.formatDurationHms(shower_time_total.toInt()))
                                    }
                                } else {
                                    requireView().findViewById<TextView>(R.id.tv_live_length).setText("00:00:00")
                                }
                            }
                            //数据
                            requireView().findViewById<TextView>(R.id.tv_star_light)
                                .setText(result.data.balance_total)
                            requireView().findViewById<TextView>(R.id.tv_audience_count)
                                .setText(result.data.user_watch_num)
                            requireView().findViewById<TextView>(R.id.tv_add_fans)
                                .setText(result.data.fav_num)
                            requireView().findViewById<TextView>(R.id.tv_spend_count)
                                .setText(result.data.live_people_num)
                            requireView().findViewById<TextView>(R.id.tv_comment_count)
                                .setText(result.data.live_comment_num)
                            //数据到了，adapter更新
                            centerData.addAll(result.data.shows_info)
                            // Label counts the sessions returned for the period.
                            requireView().findViewById<TextView>(R.id.tv_count).setText("累计开播"+centerData.size+"场")
                            // Example: [A, B, C] from the server becomes [C, B, A] with A flagged
                            // isSel, so the flag set on index 0 ends at the last index, the same
                            // index given to the adapter as selected.
                            if(centerData.size>0){
                                (requireView().findViewById<RecyclerView>(R.id.rv_list).adapter as NewAnchorCenterDetailAdapter).selectedPosition =  (centerData.size - 1)
                                centerData[0].isSel = true;
                                centerData.reverse()
                            }
                            // With an empty list this is -1; updateDetailText then fails on the
                            // index, its own catch leaves the detail text as it was, and the
                            // tv_star_value click guard blocks the detail screen.
                            selectedPosition = centerData.size - 1
                            requireView().findViewById<RecyclerView>(R.id.rv_list).scrollToPosition(centerData.size-1)
                            // After this the live-time tab is clicked programmatically, so every
                            // reload returns to statType 1 whichever tab was showing before.
                            updateDetailText(centerData.size - 1)


                            //统一修改最大值
                            updateMaxValue();
                            (requireView().findViewById<RelativeLayout>(R.id.live_timeRL)).callOnClick();

                        }catch (e:Exception){
                        }


                    }
                } catch (e: Exception) {
                }
            }catch (e: Exception) {
            }
        }

    }



    /**
     * Scans centerData for the largest value of the field chosen by statType and pushes that
     * maximum and statType to the adapter. An empty list or a statType outside 1 to 6 gives 0; a
     * field that fails toInt() ends the scan, keeping the maximum found so far.
     */
    fun updateMaxValue(){
        var maxValue = 0
        try {
            for (center: LiveCenterResponse.LiveCenter in centerData) {
                when (statType) {
                    1 -> {
                        if (center.live_time.toInt() > maxValue) maxValue = center.live_time.toInt()
                    }

                    2 -> {
                        if (center.point.toInt() > maxValue) maxValue = center.point.toInt()
                    }

                    3 -> {
                        if (center.viewer_num.toInt() > maxValue) maxValue =
                            center.viewer_num.toInt()
                    }

                    4 -> {
                        if (center.fans.toInt() > maxValue) maxValue = center.fans.toInt()
                    }

                    5 -> {
                        if (center.sender_num.toInt() > maxValue) maxValue =
                            center.sender_num.toInt()
                    }

                    6 -> {
                        if (center.live_comment_num.toInt() > maxValue) maxValue =
                            center.live_comment_num.toInt()
                    }
                }
            }
        }catch (e: Exception){
        }

        // maxValue and statType are set on the adapter before the notify so rebound items use the
        // new pair.
        requireView().findViewById<RecyclerView>(R.id.rv_list).let { (it.adapter as NewAnchorCenterDetailAdapter).maxValue = maxValue}
        requireView().findViewById<RecyclerView>(R.id.rv_list).let { (it.adapter as NewAnchorCenterDetailAdapter).statType = statType}
        requireView().findViewById<RecyclerView>(R.id.rv_list).adapter?.notifyDataSetChanged()
    }

    /**
     * Writes the session start time and the statType field of centerData[position] into the detail
     * area; a bad index or an unparsable field is caught, leaving the text unchanged from that
     * point on.
     */
    fun updateDetailText(position: Int) {
        try {
            val dateTextView: TextView = requireView().findViewById(R.id.tv_time)
            // The pattern holds literal CJK characters and a trailing ">" around month, day, hour
            // and minute; it uses the device's default locale and time zone.
            val sdf = SimpleDateFormat("MM月dd日 HH:mm场>")
            // starttime is in epoch seconds and is multiplied by 1000 because Date takes
            // milliseconds.
            dateTextView.text =
                sdf.format(Date(centerData[position].starttime.toLong() * 1000))
            when (statType) {
                1 -> {
                    // Only live time is formatted as a duration; the other metrics are shown as
                    // the raw strings from the response.
                    requireView().findViewById<TextView>(R.id.tv_star_value)
                        .setText(MiscUtils.formatDurationHms(centerData[position].live_time.toInt()))
                }

                2 -> {
                    requireView().findViewById<TextView>(R.id.tv_star_value)
                        .setText(centerData[position].point)
                }

                3 -> {
                    requireView().findViewById<TextView>(R.id.tv_star_value)
                        .setText(centerData[position].viewer_num)
                }

                4 -> {
                    requireView().findViewById<TextView>(R.id.tv_star_value)
                        .setText(centerData[position].fans)
                }

                5 -> {
                    requireView().findViewById<TextView>(R.id.tv_star_value)
                        .setText(centerData[position].sender_num)
                }

                6 -> {
                    requireView().findViewById<TextView>(R.id.tv_star_value)
                        .setText(centerData[position].live_comment_num)
                }
            }
        }catch (e: Exception) {
        }
    }

    /**
     * Only one chart panel is visible at a time. The previously shown panel is hidden before the
     * new one is shown, so selecting the same view twice still leaves it visible.
     */
    fun showSelectedView(selectedView: View) {
        currentView?.visibility = View.GONE
        selectedView.visibility = View.VISIBLE
        currentView = selectedView
    }

    /**
     * Six tab branches share one sequence: set the title, show that tab's panel, set statType,
     * show the last session's value and recompute the adapter maximum.
     */
    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.live_timeRL -> {
                requireView().findViewById<TextView>(R.id.tv_center_title).setText("直播时长")
                showSelectedView(requireView().findViewById(R.id.rv_live_time))
                statType = 1
                // The detail text always goes back to the last session, the one preselected after
                // a load, while selectedPosition keeps its value.
                updateDetailText(centerData.size-1)
                updateMaxValue()
            }
            R.id.receive_star_lightRL -> {
                requireView().findViewById<TextView>(R.id.tv_center_title).setText("收获星光")
                showSelectedView(requireView().findViewById(R.id.rv_receive_star_light))
                statType = 2
                updateDetailText(centerData.size-1)
                updateMaxValue()
            }

            R.id.audience_countRL -> {
                requireView().findViewById<TextView>(R.id.tv_center_title).setText("观众人数")
                showSelectedView(requireView().findViewById(R.id.rv_audience_count))
                statType = 3
                updateDetailText(centerData.size-1)
                updateMaxValue()
            }

            R.id.add_fansRL -> {
                requireView().findViewById<TextView>(R.id.tv_center_title).setText("新增粉丝")
                showSelectedView(requireView().findViewById(R.id.rv_add_fans))
                statType = 4
                updateDetailText(centerData.size-1)
                updateMaxValue()
            }

            R.id.pay_countRL -> {
                requireView().findViewById<TextView>(R.id.tv_center_title).setText("付费人数")
                showSelectedView(requireView().findViewById(R.id.rv_pay_count))
                statType = 5
                updateDetailText(centerData.size-1)
                updateMaxValue()
            }

            R.id.comment_numRL -> {
                requireView().findViewById<TextView>(R.id.tv_center_title).setText("评论人数")
                showSelectedView(requireView().findViewById(R.id.rv_comment_num))
                statType = 6
                updateDetailText(centerData.size-1)
                updateMaxValue()
            }

            // The dialog reports a period key; known keys also change the period label, and any
            // key, known or not, triggers loadData.
            R.id.changeTimeLL -> {
                AnchorCenterDetailDialog(requireContext(), object :
                    AnchorCenterDetailDialog.SelectListener {
                    override fun onSelected(date: String) {
                        when (date) {
                            "seven_days" -> {requireView().findViewById<TextView>(R.id.tv_query_time)
                                .setText("前七天数据")
                            }

                            "last_month" -> {requireView().findViewById<TextView>(R.id.tv_query_time)
                                .setText("上个月数据")
                            }

                            "thirty_day" -> {requireView().findViewById<TextView>(R.id.tv_query_time)
                                .setText("前三十天数据")
                            }

                        }
                        // Reloading resets the list, selection and tab as described in loadData.
                        loadData(date)
                    }
                }).show()
            }

            // Opens the detail screen for the session at selectedPosition.
            R.id.tv_star_value -> {

                val bean = LiveCountResponse().LiveCount();
                 // Requires at least one session and a selectedPosition below the size.
                 if(centerData.size>0 && centerData.size>selectedPosition){
                     // Copies seven fields into the LiveCount bean; live_comment_num is not
                     // copied.
                     bean.live_time = centerData[selectedPosition].live_time
                     bean.fans = centerData[selectedPosition].fans
                     bean.point = centerData[selectedPosition].point
                     bean.s_id = centerData[selectedPosition].s_id
                     bean.sender_num = centerData[selectedPosition].sender_num
                     bean.viewer_num = centerData[selectedPosition].viewer_num
                     bean.starttime = centerData[selectedPosition].starttime
                     val intent = Intent(requireContext(), LiveCountDetailActivity::class.java)
                     // The bean is sent under the "data" extra key.
                     intent.putExtra("data", bean)
                     startActivity(intent)
                 }


            }
        }
    }

    override fun onReset() {
    }
}
