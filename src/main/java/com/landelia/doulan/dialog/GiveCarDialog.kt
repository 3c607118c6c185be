/*
 * Shows a dialog for giving a car item to another user. It displays the item, looks up the user
 * number typed into the edit box through CarRepository, and lets the commit button call
 * giveListener only once a lookup result is visible. The visibility of search_result_layout is the
 * shared state linking searching, typing and committing. onCreate must set the layout before the
 * views are filled or listeners are added.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.landelia.doulan.R
import com.landelia.doulan.kotlin.repository.CarRepository
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.pojo.ZuoJiaItem
import com.landelia.doulan.util.GlideImageLoader
import com.landelia.doulan.util.MiscUtils

import kotlinx.android.synthetic.main.dialog_give_car.*
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 赠送座驾
 */
class GiveCarDialog(context: Context, var item: ZuoJiaItem, var giveListener: GiveListener) : BaseDialog(context, R.style.CustomDialog), View.OnClickListener, TextWatcher {

    /**
     * Blocks overlapping lookups; it is set before the empty check and cleared on each exit path
     * of searchUser.
     */
    var searching = false

    /**
     * 坐驾仓库
     */
    lateinit var carRepository: CarRepository

    private fun showCarInfo() {
        GlideImageLoader.loadPlaceholderImage(context, car_img, item.icon)
        car_name.text = item.name
        money.text = item.price
    }

    private fun initEvent() {
        dialog_empty.setOnClickListener(this)
        dialog_content.setOnClickListener(this)
        commit_btn.setOnClickListener(this)
        give_car_search_btn.setOnClickListener(this)
        give_car_edit.addTextChangedListener(this)
    }

    private fun initRepository() {
        carRepository = CarRepository(context)
    }

    fun searchUser() {
        if (searching) {
            return
        }
        searching = true
        // The text is captured before the lookup starts so it can be compared with the box content
        // when the response arrives.
        val input = give_car_edit.getText().toString()
        if (MiscUtils.isEmpty(input)) {
            MiscUtils.showErrorToast(context, "请输入要赠送的星帆号")
            searching = false
            return
        }
        // MainScope runs on the main dispatcher, so the view updates after the suspending call
        // happen on the UI thread.
        MainScope().launch {
            val resp = carRepository.checkZuoJiaUser(input)
            if (give_car_edit.text.toString() != input) {
                // The input changed while the lookup was in flight, so this result no longer applies.
            } else if (resp.code == "200") {
                search_result_layout.visibility = View.VISIBLE
                val data = resp.data
                GlideImageLoader.loadPlaceholderImage(context, search_img, data.avatar)
                search_name.text = data.nickname
                search_user_number.text = data.usernumber
                MiscUtils.hideKeyboard(give_car_edit)
            } else {
                search_result_layout.visibility = View.GONE
                give_car_edit.setText("")
                MiscUtils.showErrorToast(context, resp.msg)
            }
            searching = false
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dialog_empty -> {
                //隐藏软键盘并关闭dialog
                MiscUtils.hideKeyboard(give_car_edit)
                dismiss()
            }
            R.id.commit_btn -> {
                val input = give_car_edit.text.toString()
                if (MiscUtils.isEmpty(input)) {
                    MiscUtils.showErrorToast(context, "请输入要赠送的星帆号")
                    return
                }
                // A visible result means a lookup succeeded for the current text, because
                // onTextChanged hides it on any edit.
                if (search_result_layout.getVisibility() != View.VISIBLE) {
                    MiscUtils.showErrorToast(context, "请先查询用户是否存在")
                    return
                }
                dismiss()
                // The receiver is the number returned by the lookup, not the raw typed input.
                giveListener.give(item, search_user_number.text.toString())
            }
            R.id.give_car_search_btn -> searchUser()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the synthetic view references used below are touched.
        this.setContentView(R.layout.dialog_give_car)
        initRepository()
        showCarInfo()
        initEvent()
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Hiding the result on every change forces a fresh search before commit is accepted.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (search_result_layout.visibility == View.VISIBLE) {
            search_result_layout.visibility = View.GONE
        }
    }

    /**
     * The default give does nothing, so callers override it to perform the transfer.
     */
    open class GiveListener {
        open fun give(item: ZuoJiaItem, toUserNumbet: String) {

        }

    }
}
