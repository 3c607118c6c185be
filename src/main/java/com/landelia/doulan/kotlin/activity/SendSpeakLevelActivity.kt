/*
 * Lets the user pick a minimum speaking level for a room from a wheel picker and submit it through
 * SpeekLevelPresenter. onCreate runs initData, which creates the presenter and requests the level
 * list, then runs initView and initEvent. When the list arrives in onSpeechLevelList, the raw
 * values go into levelValues and one label per value goes into levelList, so both share indexes,
 * and the picker is then built over levelList. Pressing the confirm text makes the picker report
 * its highlighted row, whose index is mapped back through levelValues to the value sent to the
 * server.
 */
package com.landelia.doulan.kotlin.activity

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.landelia.doulan.R
import com.landelia.doulan.bean.OptionLevelItem
import com.landelia.doulan.bean.SpeekLevelListResponse
import com.landelia.doulan.callback.SpeechLevelCallback
import com.landelia.doulan.presenter.SpeekLevelPresenter
import com.landelia.doulan.pojo.ResponseResult
import com.landelia.doulan.util.MiscUtils
import com.gyf.immersionbar.ImmersionBar

class SendSpeakLevelActivity : BaseActivity(), SpeechLevelCallback {

    /**
     * Set in initData; both the list request and the picker's select listener go through it.
     */
    var presenter : SpeekLevelPresenter? = null

    override fun setViewId(): Int {
        return R.layout.activity_send_speak_level
    }

    override fun initData() {
        presenter = SpeekLevelPresenter(this,this)
        presenter?.loadSpeekLevel()
    }

    override fun initView() {
        (findViewById<RelativeLayout>(R.id.title_layout).layoutParams as RelativeLayout.LayoutParams).topMargin = MiscUtils.getStatusBarHeight(this)
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.back_btn).setOnClickListener { finish() }

        // returnData makes the picker call the select listener from initPicker with the
        // highlighted row; before the list has loaded, pickerView is null and the tap does
        // nothing.
        findViewById<TextView>(R.id.tv_determine).setOnClickListener { pickerView?.returnData() }
    }

    var levelList :MutableList<OptionLevelItem> = ArrayList<OptionLevelItem>()

    /**
     * Raw level values from the server, at the same indexes as levelList; the picker's chosen
     * index is looked up here to get the value to send.
     */
    var levelValues : MutableList<Int> = ArrayList<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(false).navigationBarDarkIcon(false).navigationBarColor(R.color.color_e8e8e8).init()
        initData()
        initView()
        initEvent()
    }

    private var pickerView: OptionsPickerView<OptionLevelItem>? = null
    // 构建等级选择器并显示，选中后提交对应等级
    private fun initPicker() {
        // The listener maps the chosen row back to its raw value: for data [0, 5, 10], choosing
        // the third row sends "10". An out-of-range index is swallowed by the empty catch.
        pickerView = OptionsPickerBuilder(this) { options1, option2, options3, v ->
            try {
                presenter?.setRoomSpeakLevel(levelValues[options1].toString())
            }catch (e: Exception){}
        }.setLayoutRes(R.layout.pickerview_level_option) {  }
                .setDividerColor(Color.parseColor("#00000000"))
                .setLineSpacingMultiplier(2.5f).setItemVisibleCount(5).setContentTextSize(Gravity.CENTER).setTextColorOut(Color.parseColor("#FFBBBBBB"))
                .setTextColorCenter(Color.parseColor("#FF00184C"))
                .setDecorView(findViewById<RelativeLayout>(R.id.layoutLL))
                .setSubCalSize(15)
                .setOutSideCancelable(false)
                .setBgColor(Color.parseColor("#00ffffff"))
                .setOutSideColor(Color.parseColor("#00ffffff"))
                .build()

       pickerView?.let {
           it.setPicker(levelList)
           // This default row is overwritten right after the build by the setSelectOptions(focus)
           // call in onSpeechLevelList.
           if (levelList.size > 2){
               it.setSelectOptions(1)
           }
           // With neither the back key nor outside taps cancelling it, the picker stays on screen
           // until the activity finishes.
           it.setKeyBackCancelable(false)
           it.show()
       }
    }

    override fun onSpeechLevelList(speekLevelListResponse: SpeekLevelListResponse) {
      try {
          val code = speekLevelListResponse.code
          // Any other code is ignored: no labels are built and no picker is shown.
          if (code == "200"){
              levelValues = speekLevelListResponse.data
              var focus = 0
              if (speekLevelListResponse.data.size > 0){
                  for (i in 0 until speekLevelListResponse.data.size ){
                      val item = OptionLevelItem()
                      // The first value is labelled as no limit whatever its number; every other
                      // value gets a level suffix, so 5 becomes "5级".
                      if (i == 0){
                          item.level = "无限制"
                      }else{
                          item.level = "${speekLevelListResponse.data.get(i)}级"
                      }
                      // Preselects the row matching the room's current minimum level, compared as
                      // strings: with data [0, 5, 10] and min_fayan_level "5", focus becomes 1. If
                      // nothing matches, focus stays 0.
                      if (speekLevelListResponse.data.get(i).toString() == NewAnchorCenterActivity.anchorCenterInfo?.min_fayan_level){
                          focus = i
                      }
                      levelList.add(item)
                  }
              }
               initPicker()
              pickerView?.setSelectOptions(focus)
          }
      }catch (e: Exception){}
    }

    override fun onSetSpeechLevel(response: ResponseResult) {
        try {
            val msg = response.msg
            show(msg)
        }catch (e: Exception){}
    }

    override fun onLevelUpdate(response: ResponseResult) {
       // Shows a fixed success text without reading the response.
       show("设置成功")
    }


}
