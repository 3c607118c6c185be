/*
 * Shows a list of fan medals loaded from a repository and lets the user switch each one's
 * auto-light state on or off by tapping a row's overlay. A tap first stores the row index in
 * position. Turning a switch on shows a confirmation dialog unless the cached "not_tips"
 * preference is set. Turning a switch off sends the request straight away. On a "200" reply, the
 * row's is_auto value flips and only that row is rebound.
 */
package com.landelia.doulan.kotlin.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landelia.doulan.R
import com.landelia.doulan.adapter.CommonAdapter
import com.landelia.doulan.adapter.CommonViewHolder
import com.landelia.doulan.config.ApiUrls
import com.landelia.doulan.bean.FansListResponse.DataDTO
import com.landelia.doulan.kotlin.repository.FansListRepository
import com.landelia.doulan.kotlin.view.CustomDialog
import com.landelia.doulan.kotlin.view.DialogHelper
import com.landelia.doulan.util.ConfigStore
import com.kyleduo.switchbutton.SwitchButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FanLightsActivity : BaseActivity(), View.OnClickListener {

    private val repository by lazy { FansListRepository(this) }

    /**
     * Stays -1 until a row is tapped. Every tap path stores the row index here before the request
     * or the dialog's confirm click reads it through fansData[position].
     */
    private var position = -1 // 当前点击数据所在位置
    private val fansData: MutableList<DataDTO> = ArrayList()
    private lateinit var adapter: CommonAdapter<DataDTO>

    private var tipsFlag = false
    /**
     * When true, row taps skip the confirmation dialog and send the request straight away.
     */
    private var tipsDisabled = false // 缓存是否不再提示
    private lateinit var tipsDialog: CustomDialog
    private lateinit var cbTips: CheckBox

    override fun setViewId() = R.layout.activity_fan_lights

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initEvent()
    }

    override fun initData() {
        // 缓存是否不再提示
        tipsDisabled = ConfigStore.getConfigBoolean(application, "not_tips")

        // The adapter is built on the fansData list itself, so the list is changed in place and
        // each change is followed by a notify call.
        adapter = CommonAdapter(fansData, object : CommonAdapter.ViewBinder<DataDTO> {
            override fun getLayoutRes(viewType: Int) = R.layout.item_fans_list

            // The switch only shows the current state and is made non-clickable, so taps reach the
            // fl_tips overlay instead.
            override fun convert(data: DataDTO, holder: CommonViewHolder, viewType: Int, position: Int) {
                holder.loadImage(this@FanLightsActivity, R.id.iv_head, data.avatar)
                holder.setText2(R.id.tv_name, data.nickname)
                holder.setText2(R.id.tv_group, data.fans_name)
                holder.loadImage(this@FanLightsActivity, R.id.iv_group, ApiUrls.getFansMedalUrl(data.level))
                (holder.getView(R.id.sb_open) as SwitchButton).isChecked = data.is_auto == "1"
                (holder.getView(R.id.sb_open) as SwitchButton).isClickable = false
                (holder.getView(R.id.fl_tips) as FrameLayout).setOnClickListener {
                    // 已设置不再提示时直接切换
                    if (tipsDisabled) {
                        this@FanLightsActivity.position = position
                        lightUpFan(data.shower_uid)
                    } else {
                        // Only switching on needs confirmation: a row with is_auto "0" opens the
                        // dialog, while a row with is_auto "1" is switched off at once.
                        if (!(holder.getView(R.id.sb_open) as SwitchButton).isChecked) {
                            DialogHelper.show(tipsDialog)
                            this@FanLightsActivity.position = position
                        } else {
                            this@FanLightsActivity.position = position
                            lightUpFan(data.shower_uid)
                        }
                    }
                }
            }
        })

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        // The list loads before initView creates tipsDialog, but the dialog is only read once a
        // row is tapped, after onCreate has finished.
        loadFansList()
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.left_btn).setOnClickListener(this)
    }

    override fun initView() {
        showTipsDialog()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.left_btn -> finish()
            // Both branches send the request for the stored row. A checked box also saves
            // "not_tips", so later taps skip the dialog.
            R.id.tv_open -> {
                DialogHelper.dismiss(tipsDialog)
                if (cbTips.isChecked) {
                    tipsDisabled = true
                    ConfigStore.putConfigBoolean(application, "not_tips", tipsDisabled)
                    lightUpFan(fansData[position].shower_uid)
                } else {
                    lightUpFan(fansData[position].shower_uid)
                }
            }
            R.id.tv_cancel -> DialogHelper.dismiss(tipsDialog)
        }
    }

    /**
     * 加载粉丝列表
     */
    private fun loadFansList() {
        // This runs on Main, so fansData and the adapter are changed on the UI thread. Unless the
        // code is "200" and data is non-null, the shown list is left as it is.
        scope.launch(Dispatchers.Main) {
            val response = repository.loadFansList()
            val data = response.data
            if (response.code == "200" && data != null) {
                fansData.clear()
                fansData.addAll(data)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 点亮粉丝牌，取消点亮
     */
    private fun lightUpFan(showerUserid: String) {
        // Copied now because a later tap can overwrite position before this response comes back.
        val index = position
        scope.launch(Dispatchers.Main) {
            val response = repository.removeFan(showerUserid)
            if (response.code == "200") {
                // The row is looked up by the index taken when the request started, so the item
                // flipped is the one tapped.
                val itemData = fansData[index]
                // The same call turns a medal both on and off, and the result is applied by
                // flipping: "1" becomes "0", and any other value becomes "1".
                itemData.is_auto = if (itemData.is_auto == "1") "0" else "1"
                adapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * 创建开启提示弹窗
     */
    private fun showTipsDialog() {
        // This assigns the lateinit dialog and checkbox that row taps and onClick depend on. Both
        // dialog buttons are routed to this activity's onClick.
        tipsDialog = DialogHelper.createWithParams(this, R.layout.dialog_fans_list_tips, R.style.Theme_Dialog_Black, Gravity.CENTER)
        cbTips = tipsDialog.findViewById<CheckBox>(R.id.cb_tips)
        tipsDialog.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        tipsDialog.findViewById<TextView>(R.id.tv_open).setOnClickListener(this)
    }
}
