/*
 * Lets the user edit the remark name shown for another user and submit it through a presenter.
 * initData reads the target user id and current remark from the intent and builds the presenter
 * with this activity as its callback, so results come back through onSuccess and onFailure.
 * initView prefills the field, and a text watcher then keeps the clear button and the character
 * counter in step with the field. initData must run before initView because initView reads remark.
 */
package com.landelia.doulan.kotlin.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.landelia.doulan.R
import com.landelia.doulan.callback.ResponseCallback
import com.landelia.doulan.pojo.ResponseResult
import com.landelia.doulan.presenter.RemarkPresenter
import com.landelia.doulan.util.MiscUtils
import kotlinx.android.synthetic.main.activity_modify_remark_name.*

// 修改备注名称
class ModifyRemarkNameActivity : BaseActivity(), View.OnClickListener, ResponseCallback {

    // Created at the end of initData; submitRemark depends on it, so initData has to run before
    // any button can be clicked.
    lateinit var presenter: RemarkPresenter
    lateinit var remarkUserId: String;
    lateinit var remark: String;

    override fun setViewId(): Int = R.layout.activity_modify_remark_name

    private fun submitRemark() {
        // The field's text is sent exactly as typed, so clearing it and submitting sends an empty
        // string through the same call.
        presenter.addUserMark(remarkUserId, modify_remark_name_edit.text.toString())
    }

    // A successful response shows its message, sets the result and closes the screen.
    override fun onSuccess(response: ResponseResult) {
        MiscUtils.showErrorToast(this@ModifyRemarkNameActivity, response.msg)
        // On success the screen closes with result -1, while the back button closes it with 0.
        setResult(-1)
        finish()
    }

    override fun onFailure(response: ResponseResult) {
        // A failure only shows the message and keeps the screen open, so the user can edit and
        // submit again.
        MiscUtils.showErrorToast(this@ModifyRemarkNameActivity, response.msg)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initEvent()
    }

    override fun initData() {
        try {
            // getStringExtra can return null; a missing extra is taken as empty.
            remarkUserId = intent.getStringExtra("remarkUserId") ?: ""
            remark = intent.getStringExtra("remark") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A missing user id closes the screen. finish() does not return, so the presenter is
        // still created afterwards.
        if (isEmpty(remarkUserId)) {
            finish()
        }
        presenter = RemarkPresenter(this, this)
    }

    override fun initEvent() {
        left_btn.setOnClickListener(this)
        del_remark_btn.setOnClickListener(this)
        right_btn.setOnClickListener(this)
        modify_remark_name_edit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (modify_remark_name_edit.text.isEmpty()) {
                    del_remark_btn.visibility = View.GONE
                } else {
                    del_remark_btn.visibility = View.VISIBLE
                }
                // The counter shows the current length over 6, so four characters give "4/6" and
                // an empty field gives "0/6".
                words_length.text = modify_remark_name_edit.text.length.toString() + "/6";
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    override fun initView() {
        right_btn.visibility = View.VISIBLE
        tv_title.text = "修改备注"
        if (!isEmpty(remark)) {
            // The watcher is only attached in initEvent, which runs after this, so the cursor,
            // counter and clear button are set by hand for the prefilled remark.
            modify_remark_name_edit.setText(remark)
            modify_remark_name_edit.setSelection(modify_remark_name_edit.text.length)
            val wordsLengthText = modify_remark_name_edit.text.length.toString() + "/6"
            words_length.text = wordsLengthText
            del_remark_btn.visibility = View.VISIBLE;
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.left_btn -> {
                setResult(0)
                finish()
            }
            // Clearing the field fires the watcher, which hides this button and resets the counter
            // to "0/6".
            R.id.del_remark_btn -> modify_remark_name_edit.setText("")
            R.id.right_btn -> submitRemark();
        }
    }
}
