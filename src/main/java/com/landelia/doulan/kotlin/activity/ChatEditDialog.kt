/*
 * Activity shown as a chat input box. It prefills text from EXTRA_TEXT_CONTENT, broadcasts
 * keyboard height changes and typed messages over EventBus, and closes once the keyboard hides.
 * Tapping send or the empty area only hides the keyboard. The hide callback registered in
 * initEvent then posts a zero height and calls finish, so every exit goes through that callback.
 */
package com.landelia.doulan.kotlin.activity

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import com.landelia.doulan.R
import com.landelia.doulan.bean.ChatMsg
import com.landelia.doulan.bean.SoftKeyBoard
import com.landelia.doulan.util.KeyboardHelper
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.util.SoftKeyBoardWatcher
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.dialog_chat_edit.*
import org.greenrobot.eventbus.EventBus

class ChatEditDialog : BaseActivity(), View.OnClickListener {

    private val softKeyBoardListener: SoftKeyBoardWatcher.OnSoftKeyBoardChangeListener =
        DefaultSoftKeyBoardListener()

    override fun setViewId(): Int {
        return R.layout.dialog_chat_edit;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .navigationBarDarkIcon(true)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.main_nav_color)
            .init()
        initData()
        initView()
        initEvent()

    }

    override fun finish() {

        super.finish()
    }

    override fun initData() {
        val mDisplayMetrics = DisplayMetrics()
        val windowManger: WindowManager = windowManager
        windowManger.defaultDisplay.getMetrics(mDisplayMetrics)

    }

    override fun initEvent() {
        // When shown, the posted height is the keyboard height minus 25 dp in pixels. For example,
        // an 800 px keyboard with a 75 px result from dpToPx gives 725f. When hidden, it posts 0f
        // so listeners drop their offset before the dialog closes.
        KeyboardHelper.setListener(
            this,
            object : KeyboardHelper.KeyboardListener {
                override fun keyBoardHide(height: Int) {
                    //软键盘隐藏
                    EventBus.getDefault().post(SoftKeyBoard(0f))
                    finish()

                }

                override fun keyBoardShow(height: Int) {
                    //软键盘显示
                    EventBus.getDefault().post(SoftKeyBoard(height.toFloat() - MiscUtils.dpToPx(this@ChatEditDialog, 25f)))
                }
            }
        )
        dialog_empty.setOnClickListener(this)
        send_btn.setOnClickListener(this)
    }

    override fun initView() {
        // A missing extra leaves the field as the layout defines it. Otherwise the cursor is
        // placed after the prefilled text.
        val s: String? = intent.getStringExtra(EXTRA_TEXT_CONTENT)
        s?.let {
            chat_edit.setText(s)
            chat_edit.setSelection(s.length)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dialog_empty -> {
                // This does not finish directly; closing follows from the keyboard-hide callback.
                MiscUtils.hideKeyboard(chat_edit)
            }
            R.id.send_btn -> {
                val content = chat_edit.text.toString()
                // Empty content posts nothing and leaves the keyboard open. Otherwise the ChatMsg
                // is posted, the field is cleared, and then the keyboard is hidden.
                if (!isEmpty(content)) {
                    val msg: ChatMsg = ChatMsg()
                    msg.content = content
                    EventBus.getDefault().post(msg)
                    chat_edit.setText("")
                    MiscUtils.hideKeyboard(chat_edit)
                }
            }
        }
    }

    class DefaultSoftKeyBoardListener : SoftKeyBoardWatcher.OnSoftKeyBoardChangeListener {
        override fun onSoftKeyBoardShow(softKeyboardHeight: Int) {
        }

        override fun onSoftKeyBoardHide() {

        }
    }

    companion object {
        /**
         * Intent extra key for the text to prefill in chat_edit.
         */
        const val EXTRA_TEXT_CONTENT = "TEXTCONTENT"
    }
}
