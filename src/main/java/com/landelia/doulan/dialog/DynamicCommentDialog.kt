/*
 * Shows, likes, deletes and posts comments for the single photoId in a full-screen dialog. Every
 * successful change goes through initData, which reloads the whole list from DynamicRepository and
 * refills the shared comments list that the adapter reads. The reload then updates the empty
 * placeholder and the header count, and reports the count to the listener. Each network call runs
 * on a GlobalScope coroutine on the main thread, so it is not cancelled when the dialog is
 * dismissed. The keyboard listener shifts the input bar, and the backdrop tap closes the dialog.
 */
package com.landelia.doulan.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.landelia.commonbase.widget.view.MyRecyclerView
import com.landelia.doulan.R
import com.landelia.doulan.adapter.DynamicCommentAdapter
import com.landelia.doulan.kotlin.repository.ActionRepository
import com.landelia.doulan.kotlin.repository.DynamicRepository
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicCommentItem
import com.landelia.doulan.util.KeyboardHelper
import com.landelia.doulan.util.MiscUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import lib.recyclerview.LinearLayoutManager

class DynamicCommentDialog(
    var activity: Activity,
    context: Context,
    var photoId: String,
    var listenner: CommentCountListener,
) : BaseDialog(context, R.style.ShadeDialog), View.OnClickListener {

    /**
     * The adapter holds this exact list instance. initData clears and refills it in place rather
     * than reassigning it, because a new list would not be seen by the adapter.
     */
    var comments: MutableList<DynamicCommentItem> = mutableListOf()

    /**
     * Both repositories are built on first use with the dialog's context.
     */
    val repository by lazy { DynamicRepository(context) }
    val actionRepository by lazy { ActionRepository(context) }

    /**
     * Called after every successful load with the new size, including 0. It is not called when a
     * load fails.
     */
    interface CommentCountListener {
        fun onCountChanged(count:Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_dynamic_comment)
        // Set after the content, which fits a dialog's window to it: the sheet fills the screen above its top (touchV)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // initData runs before initView, but launch on Dispatchers.Main posts its block. The block
        // therefore starts only after onCreate returns, by which time initView has set the adapter
        // that initData dereferences with !!.
        initData()
        initView()
        initEvent()
    }

    /**
     * The keyboard heights arrive from the activity, not from this dialog's window. Both clicks
     * route to onClick below.
     */
    fun initEvent() {
        // Moves the input bar above the soft keyboard while it is shown
        KeyboardHelper.observe(activity,object :KeyboardHelper.KeyboardListener{
            override fun keyBoardShow(height: Int) {
                updateEditMargin(height)
            }

            override fun keyBoardHide(height: Int) {
                updateEditMargin(0)
            }
        })
        findViewById<TextView>(R.id.tv_publish).setOnClickListener(this)
        findViewById<View>(R.id.touchV).setOnClickListener(this)
    }


    /**
     * The adapter gets the same comments list that initData mutates, plus callbacks that refer
     * back to positions in it.
     */
    fun initView() {
        findViewById<MyRecyclerView>(R.id.rv_comments).apply {
            adapter = DynamicCommentAdapter(comments, object : DynamicCommentAdapter.ActionListener {
                override fun onLike(position: Int) {
                    // Any non-empty is_zan other than "0" counts as liked, so null, "" and "0" all
                    // flip to "1".
                    if (!TextUtils.isEmpty(comments[position].is_zan) && comments[position].is_zan != "0") {
                        comments[position].is_zan = "0"
                    } else {
                        comments[position].is_zan = "1"
                    }
                    this@DynamicCommentDialog.findViewById<MyRecyclerView>(R.id.rv_comments).adapter!!.notifyDataSetChanged()
                    // The like is sent, then the list reloaded, and the reload replaces every
                    // item, so the shown like state ends up being whatever the server returns.
                    val photocommentid = comments[position].photocommentid
                    GlobalScope.launch(Dispatchers.Main) {
                        actionRepository.loadHomeData(photocommentid)
                        initData()
                    }
                }

                override fun onMore(position: Int) {
                    // The id is read when the menu opens, so a reload of the list before the
                    // delete is confirmed can't make it point at a different comment.
                    val photocommentid = comments[position].photocommentid
                    CommentDeleteDialog(activity, object : CommentDeleteDialog.DeleteListener {
                        override fun onDelete() {
                            GlobalScope.launch(Dispatchers.Main) {
                                val result = repository.deleteDynamic(photocommentid)
                                if (result.code == "200"){
                                    initData()
                                }else{
                                    MiscUtils.showErrorToast(this@DynamicCommentDialog.context, result.msg)
                                }
                            }
                        }
                    }).show()
                }

            })
            // Sets a vertical list through the lib.recyclerview layout manager rather than the
            // androidx one.
            layoutManager = LinearLayoutManager(this@DynamicCommentDialog.context).apply {
                orientation = RecyclerView.VERTICAL
            }
        }

    }

    /**
     * On a "200" response the list, placeholder, header and listener are all updated together. For
     * example, 3 comments give a header count of 3 and a hidden spaceLL, while 0 comments show
     * spaceLL. Any other code leaves the current list untouched and shows response.msg.
     */
    fun initData() {
        GlobalScope.launch(Dispatchers.Main) {
            val response = repository.loadDynamicComments(photoId)
            if (response.code == "200") {
                comments.clear()
                comments.addAll(response.data.comments)
                findViewById<MyRecyclerView>(R.id.rv_comments).adapter!!.notifyDataSetChanged()
                if (comments.size == 0) {
                    findViewById<LinearLayout>(R.id.spaceLL).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.spaceLL).visibility = View.GONE
                }
                findViewById<TextView>(R.id.tv_text).text = "评论 ${comments.size}"
                listenner.onCountChanged(comments.size)
            } else {
                MiscUtils.showErrorToast(mContext,response.msg)
            }
        }
    }

    /**
     * A null view has a null id, so it matches no branch and is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.touchV -> {
                // The keyboard is hidden through the EditText before dismissing.
                MiscUtils.hideKeyboard(findViewById<EditText>(R.id.et_comment))
                dismiss()
            }
            R.id.tv_publish -> {
                // Only a truly empty string is rejected. Text made only of spaces is posted.
                if (findViewById<EditText>(R.id.et_comment).text.toString().isEmpty()) {
                    MiscUtils.showErrorToast(context, "请填写要说的内容")
                } else {
                    GlobalScope.launch(Dispatchers.Main) {
                        val result = repository.postDynamic(
                            photoId,
                            findViewById<EditText>(R.id.et_comment).text.toString(), ""
                        )
                        // The input is cleared only after a successful post. On failure the typed
                        // text stays, so the user can send it again.
                        if (result.code == "200") {
                            initData()
                            findViewById<EditText>(R.id.et_comment).setText("")
                            hideKeyboard(activity)
                        } else {
                            MiscUtils.showErrorToast(context, result.msg)
                        }
                    }
                }
            }
        }
    }

    /**
     * Acts on whatever view has focus in the activity. If nothing is focused there, the call does
     * nothing.
     */
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus
        if (view != null) {
            val inputMethodManager =
                activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Makes the field focusable in touch mode before requesting focus. It then asks the input
     * method to show the keyboard with no flags.
     */
    fun focusEditText(editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        val mInputMethodManager: InputMethodManager =
            editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        mInputMethodManager.showSoftInput(editText, 0)
    }

    /**
     * The cast requires editLL's parent to be a ConstraintLayout, otherwise it throws
     * ClassCastException. Reassigning layoutParams triggers a new layout. Passing 0 puts the bar
     * back at the bottom, and a keyboard height of 800 lifts it by 800 pixels.
     */
    private fun updateEditMargin(bottomMargin: Int) {
        val layoutParams = (findViewById<LinearLayout>(R.id.editLL).layoutParams as ConstraintLayout.LayoutParams)
        layoutParams.bottomMargin = bottomMargin
        findViewById<LinearLayout>(R.id.editLL).layoutParams = layoutParams
    }
}
