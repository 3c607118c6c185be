/*
 * A fragment dialog that fetches the day's allowance record, shows live-time and starlight
 * progress, and raises the live time once per second. onViewCreated reaches loadAllowanceData
 * through initEvent. On success the record is stored, the layout is shown and the timer is
 * started; on failure a toast is shown and the dialog closes. Each timer tick adds a second and
 * posts updateViews to the UI thread until the live-time target is reached, and dismiss cancels
 * the timer. updatePoint lets outside code replace the day's points and redraw.
 */
package com.landelia.doulan.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.landelia.doulan.R
import com.landelia.doulan.bean.Allowance
import com.landelia.doulan.kotlin.repository.LiveRepository
import com.landelia.doulan.timer.CountdownTimer
import com.landelia.doulan.util.MiscUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.dialog_day_task.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AllowanceDialog : BaseDialogFragment(), View.OnClickListener, OnRefreshListener {

    /**
     * Created on first use with requireContext, so it must not be touched before the fragment is
     * attached.
     */
    val repository: LiveRepository by lazy {
        LiveRepository(requireContext())
    }
    var timer: CountdownTimer? = null
    var allowance: Allowance? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_day_task, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEvent()
        initView()
        initData()
    }

    override fun initEvent() {
        loadAllowanceData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadAllowanceData()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dialog_empty -> {
                dismiss()
            }
        }
    }

    /**
     * Runs on the main dispatcher, so views are updated directly after fetchAllowance returns; a
     * thrown exception is only printed and leaves the views unchanged.
     */
    private fun loadAllowanceData() {
        MainScope().launch(Dispatchers.Main) {
            try {
                val result = repository.fetchAllowance()
                // Success means the code string is exactly "200"; any other code hides the
                // content, shows result.msg and closes the dialog.
                if (result.code.equals("200")) {
                    allowance = result.data
                    cl_layout.visibility = View.VISIBLE
                    updateViews()
                    startTimer()
                } else {
                    MiscUtils.showErrorToast(context, result.msg)
                    cl_layout.visibility = View.GONE
                    dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun startTimer() {
        // Cancelling the previous timer first means a refresh never leaves two timers incrementing
        // live_time.
        timer?.cancel()
        timer = CountdownTimer(1000, object : CountdownTimer.OnTimerListener() {
            override fun onTimer() {
                super.onTimer()
                // Stops once live_time reaches task_live_time. Before that each tick adds one
                // second to the stored string, for example "59" becomes "60".
                allowance?.let { allowance ->
                    if (allowance.live_time.toDouble() >= allowance.task_live_time.toDouble()) {
                        timer?.cancel()
                        return
                    }
                    allowance.live_time = (allowance.live_time.toLong() + 1).toString()
                    // If the fragment is detached, activity is null, so the tick only updates the
                    // stored value without redrawing.
                    activity?.runOnUiThread(object : Runnable {
                        override fun run() {
                            updateViews()
                        }
                    })
                }
            }
        })
        timer?.start()
    }

    override fun initView() {
        dialog_empty.setOnClickListener(this)
        rv_bg.setOnClickListener(this)
    }

    @SuppressLint("SetTextI18n")
    private fun updateViews() {
        // Each bar is a truncated percentage of its target, for example 1800 of 3600 seconds gives
        // 50. Reaching or passing a target pins the bar at 100 with the completed label, so a
        // target of 0 never divides. An empty live_time is reset to "0", and an unparseable number
        // aborts the rest of the update.
        this?.allowance?.let {
            try {
                if (MiscUtils.isEmpty(it.live_time)) {
                    it.live_time = "0"
                }
                val live_time = it.live_time.toDouble()
                val task_live_time = it.task_live_time.toDouble()
                if (live_time >= task_live_time) {
                    allowance_live_task_progress.setProgress(100)
                    tv_time.text = "已完成"
                } else {
                    allowance_live_task_progress.setProgress((live_time / task_live_time * 100).toInt())
                    tv_time.text = formatTime(it.live_time) + "/" + formatTime(it.task_live_time)
                }
                val daypoint = it.daypoint.toDouble()
                val task_point = it.task_point.toDouble()
                if (daypoint >= task_point) {
                    allowance_point_task_progress.setProgress(100)
                    tv_start_value.text = "已完成"
                } else {
                    allowance_point_task_progress.setProgress((daypoint / task_point * 100).toInt())
                    tv_start_value.text = it.daypoint + "星光/" + it.task_point + "星光"
                }
                tv_tip.text = allowance?.introduce
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Splits whole seconds into zero-padded hours, minutes and seconds, for example "3725" gives
     * "01:02:05". Hours above 99 print more digits, and a non-numeric string throws
     * NumberFormatException.
     */
    fun formatTime(time: String): String {
        val t = time.toLong()
        val hours = t / 3600
        val mins = t / 60 % 60
        val secs = t % 60
        var hourString = if (hours > 9) "$hours:" else "0$hours:"
        val minString = if (mins > 9) "$mins:" else "0$mins:"
        val secString = if (secs > 9) secs.toString() else "0$secs"
        return hourString + minString + secString
    }

    /**
     * If no record has loaded yet, the points are dropped and updateViews does nothing.
     */
    fun updatePoint(point: String) {
        allowance?.daypoint = point
        updateViews()
    }

    override fun onRefresh() {

    }

    override fun initData() {

    }

    /**
     * Stops the per-second ticks once the dialog closes.
     */
    override fun dismiss() {
        super.dismiss()
        timer?.cancel()
    }
}
