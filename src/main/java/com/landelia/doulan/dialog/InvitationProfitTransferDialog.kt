/*
 * Lets the user look up another user by the id typed into a full-screen dialog and pass that
 * user's id to a listener set by the caller. A search tap runs the lookup through the lazily
 * created repository in a coroutine on the main dispatcher and stores the response in userInfo. It
 * then either fills in and shows the profile card or shows the response message and hides the
 * card. The confirm tap reads that stored response, so a search must come before it, and the
 * dialog does not dismiss itself after reporting.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.landelia.doulan.R
import com.landelia.doulan.bean.SimpleUserInfoResponse
import com.landelia.doulan.kotlin.repository.ProfileRepository
import com.landelia.doulan.util.GlideImageLoader
import com.landelia.doulan.util.MiscUtils
import com.makeramen.roundedimageview.RoundedImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class InvitationProfitTransferDialog(context: Context) :
    BaseDialog(context, R.style.ShadeDialog), View.OnClickListener {
    /**
     * Must be assigned before tv_determine is tapped with a found user, because reading an unset
     * lateinit property throws.
     */
    lateinit var listener: OnUserSelectListener
    /**
     * Holds the last lookup response and stays set after a failed lookup; the confirm tap only
     * checks whether it is null.
     */
    var userInfo: SimpleUserInfoResponse? = null
    /**
     * Passed unchanged as the second argument of every lookup.
     */
    var sourceId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_invitation_profit_transfer)
        // Makes the window fill the screen with no decor padding so the layout draws edge to edge.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window?.decorView?.setPadding(0, 0, 0, 0)
        initEvent()
    }

    fun emptyHook() {}
    fun initEvent() {

        findViewById<ImageView>(R.id.iv_search).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_determine).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                dismiss()
            }
            R.id.iv_search -> {
                // An empty field starts no lookup and leaves the previous result and card in
                // place.
                if (findViewById<EditText>(R.id.et_userid).text.toString().isNotEmpty()) {
                    GlobalScope.launch(Dispatchers.Main) {
                        userInfo = profileRepository.fetchSimpleUserInfo(findViewById<EditText>(R.id.et_userid).text.toString(),sourceId)

                        // Only code "200" counts as success; any other code, or a null response,
                        // takes the else branch.
                        if (userInfo?.code == "200"){
                            GlideImageLoader.loadPlaceholderImage(
                                mContext,
                                findViewById<RoundedImageView>(R.id.rv_head_img),
                                userInfo?.data?.avatar
                            )

                            findViewById<TextView>(R.id.tv_name).text = userInfo?.data?.nickname
                            findViewById<TextView>(R.id.tv_no).text = userInfo?.data?.usernumber
                            var layoutParams = findViewById<RoundedImageView>(R.id.rv_parent_bg).layoutParams as ConstraintLayout.LayoutParams
                            // The background is 280 dp tall while the profile card is shown and
                            // 230 dp while it is hidden.
                            layoutParams.height = MiscUtils.dpToPx(context, 280f)
                            findViewById<ConstraintLayout>(R.id.cl_personal_layout).visibility = View.VISIBLE
                        } else {
                            MiscUtils.showErrorToast(mContext, userInfo?.msg)
                            var layoutParams = findViewById<RoundedImageView>(R.id.rv_parent_bg).layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.height = MiscUtils.dpToPx(context, 230f)
                            findViewById<ConstraintLayout>(R.id.cl_personal_layout).visibility = View.GONE

                        }

                    }

                }
            }

            R.id.tv_determine -> {
                // After a failed lookup userInfo is not null, so the let below calls the listener
                // only when data and its userid are present.
                if (userInfo == null) {
                    MiscUtils.showErrorToast(mContext, "请先查询用户")
                    return
                }
                userInfo?.data?.userid?.let { listener.onUserSelected(it) }
            }
        }
    }

    /**
     * Built on first use, which is the first lookup, from BaseDialog's mContext.
     */
    val profileRepository: ProfileRepository by lazy {
        ProfileRepository(mContext)
    }

    /**
     * Implemented by the caller to receive the found user's id when confirm is tapped.
     */
    interface OnUserSelectListener {
        fun onUserSelected(userid: String)
    }
}
