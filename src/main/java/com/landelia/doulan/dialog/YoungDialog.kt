/*
 * A youth-mode prompt dialog whose two buttons forward taps to a single ConfirmCallback:
 * set_up_btn calls onDismiss and common_dialog_ok_btn calls onConfirm. The callback can be set at
 * any time before a tap, since onClick reads the field when each tap happens.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.landelia.doulan.R
import com.landelia.doulan.callback.ConfirmCallback

/**
 * 青年模式弹窗
 */
class YoungDialog(context: Context) : BaseDialog(context, R.style.ShadeDialog), View.OnClickListener {
    /**
     * 确认回调监听
     */
    private var listener: ConfirmCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_youth_model_dialog)
        //init ui
        initView()
        //init event
        initEvent()
    }

    /**
     * 初始化ui
     */
    private fun initView() {

    }


    /**
     * 初始化点击事件
     */
    private fun initEvent() {
        findViewById<TextView>(R.id.set_up_btn).setOnClickListener(this)
        findViewById<TextView>(R.id.common_dialog_ok_btn).setOnClickListener(this)
    }

    /**
     * 弹窗点击事件
     */
    override fun onClick(v: View?) {
        // Neither branch closes the dialog itself; dismissing is left to the callback.
        when (v?.id) {
            R.id.set_up_btn -> {
                listener?.onDismiss()
            }
            R.id.common_dialog_ok_btn -> {
                listener?.onConfirm()
            }
        }
    }

    /**
     * 获取点击监听
     */
    fun getConfirmCallback(): ConfirmCallback? {
        return listener
    }

    /**
     * 设置点击监听
     */
    fun setConfirmCallback(listener: ConfirmCallback?) {
        this.listener = listener
    }

    /**
     * 设置点击监听
     */
    fun setOnConfirmListener(listener: ConfirmCallback) {
        this.listener = listener
    }
}
