/*
 * Screen for choosing who may comment on a post. It reads a CommentSettingData from the launching
 * intent under "COMMENTSETTING", lets the user pick one of three options by tapping a row, and
 * returns the edited object under the same key. The left button closes without a result, and the
 * right button confirms the choice.
 */
package com.landelia.doulan.module.dynamic.activity.publish

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.landelia.doulan.R
import com.landelia.doulan.kotlin.activity.BaseActivity

import kotlinx.android.synthetic.main.activity_comment_setting.*

class CommentSettingActivity : BaseActivity(), View.OnClickListener {

    // Assigned in initData. Reading it before then throws UninitializedPropertyAccessException.
    lateinit var data: CommentSettingData

    override fun initData() {
        tv_title.text = "评论权限"
        val serializableExtra = intent.getSerializableExtra("COMMENTSETTING")
        // The cast throws if the extra is missing or is of another type.
        data = serializableExtra as CommentSettingData

        // Type codes are 0 for all, 1 for friends and 2 for none. Only the current option's check
        // mark is made visible, and the others keep the layout's visibility. Any other value shows
        // no check mark.
        when (data.type) {
            0 -> iv_all.visibility = View.VISIBLE
            1 -> iv_friend.visibility = View.VISIBLE
            2 -> iv_no.visibility = View.VISIBLE
        }

    }

    override fun initEvent() {
        left_btn.setOnClickListener(this)
        right_btn.setOnClickListener(this)
        ll_all.setOnClickListener(this)
        ll_friend.setOnClickListener(this)
        ll_no.setOnClickListener(this)
    }

    override fun initView() {
        right_btn.visibility = View.VISIBLE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_all -> {
                // Type and typename are changed together, so the caller gets both the code and its
                // display text.
                data.type = 0
                data.typename = resources.getString(R.string.publish_comment_all)
                iv_all.visibility = View.VISIBLE
                iv_friend.visibility = View.INVISIBLE
                iv_no.visibility = View.INVISIBLE
            }

            R.id.ll_friend -> {
                data.type = 1
                data.typename = resources.getString(R.string.publish_comment_friend)

                iv_all.visibility = View.INVISIBLE
                iv_friend.visibility = View.VISIBLE
                iv_no.visibility = View.INVISIBLE
            }

            R.id.ll_no -> {
                data.type = 2
                data.typename = resources.getString(R.string.publish_comment_no)

                iv_all.visibility = View.INVISIBLE
                iv_friend.visibility = View.INVISIBLE
                iv_no.visibility = View.VISIBLE
            }

            R.id.right_btn -> {
                // The same data object, edited in place, is sent back to the caller.
                val resultIntent = Intent().putExtra("COMMENTSETTING",data)
                setResult(Activity.RESULT_OK,resultIntent)
                finish()
            }

            R.id.left_btn -> {
                // Finishing without setResult leaves the caller with RESULT_CANCELED, so the edits
                // are discarded.
                finish()
            }


        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData must run before initEvent, because the click handlers it wires read data.
        initData()
        initView()
        initEvent()
    }

    override fun setViewId(): Int {
        return R.layout.activity_comment_setting
    }
}
