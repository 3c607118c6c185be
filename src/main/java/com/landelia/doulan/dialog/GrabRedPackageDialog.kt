/*
 * Shows a dialog for grabbing a red package sent by the user with id uId, with its gifts in a
 * horizontal row and the sender's avatar, nickname and a diamond count. When isNowGrab is true the
 * grab button shows at once. Otherwise a countdown shows, and the owner drives it through
 * updateCountdown until the seconds reach zero and the button appears. On creation the dialog asks
 * RedPackagePresenter for the sender's details, which also supply the user number that the follow
 * button passes to FollowPresenter2. Tapping grab does nothing by itself; it calls the
 * TriggerCallback set through setGrabRedPackageListener.
 */
package com.landelia.doulan.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.landelia.doulan.R
import com.landelia.doulan.adapter.RedPackageGiftAdapter
import com.landelia.doulan.bean.GrabRecordResponse
import com.landelia.doulan.bean.GrabUserResponse
import com.landelia.doulan.bean.ReceiveRecordResponse
import com.landelia.doulan.bean.RedPackageGift
import com.landelia.doulan.bean.RedPackageListResponse
import com.landelia.doulan.bean.SendRedPackageResponse
import com.landelia.doulan.bean.SendRedPackageUserResponse
import com.landelia.doulan.bean.SendRedRedPackageUser
import com.landelia.doulan.callback.ApplyResponseCallback
import com.landelia.doulan.callback.RedPackageResultCallback
import com.landelia.doulan.callback.TriggerCallback
import com.landelia.doulan.presenter.FollowPresenter2
import com.landelia.doulan.presenter.RedPackagePresenter
import com.landelia.doulan.pojo.ResponseResult
import com.landelia.doulan.pojo.gift.GiftListResponse
import com.landelia.doulan.util.MiscUtils
import kotlinx.android.synthetic.main.dialog_grab_red_package.*

/**
 * 抢红包弹窗
 */
class GrabRedPackageDialog(
    context: Context,
    var uId: String,
    var isNowGrab: Boolean,
    var list: List<RedPackageGift>
    ,var diamandNum:String
) : BaseDialog(context, R.style.CustomDialog), View.OnClickListener,
    RedPackageResultCallback, ApplyResponseCallback {
    // Filled from the sender's details in onSendRedPackageUser and passed to addFollow when the
    // follow button is tapped.
    var userNumber: String = ""
    lateinit var followPresenter: FollowPresenter2

    lateinit var giftAdapter: RedPackageGiftAdapter
    lateinit var presenter: RedPackagePresenter
    var redPackageUser: SendRedRedPackageUser? = null
    // Stays null until setGrabRedPackageListener is called, and until then a grab tap has no
    // effect.
    var grabListener: TriggerCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_grab_red_package)
        initAdapter()
        initButtons()
        initEvent()
    }

    private fun initAdapter() {
        // The gift list given to the constructor is shown as it is and is not fetched again.
        giftAdapter = RedPackageGiftAdapter(0, list)
        val layoutManager1 = LinearLayoutManager(mContext)
        layoutManager1.orientation = (LinearLayoutManager.HORIZONTAL)
        recycler_view.layoutManager = layoutManager1
        recycler_view.adapter = giftAdapter
        giftAdapter.notifyDataSetChanged()

        presenter = RedPackagePresenter(mContext, this)
        // Both presenters take this dialog as their callback: RedPackagePresenter answers through
        // RedPackageResultCallback, and FollowPresenter2 through onApplySuccess and
        // onApplyFailure.
        followPresenter= FollowPresenter2(mContext,this)//关注
        requestUserInfo()
    }

    private fun initButtons() {
        if (isNowGrab) {
            tiemr_bg.visibility = View.GONE
            timer_progress.visibility = View.GONE
            grab_btn.visibility = View.VISIBLE
        } else {
            tiemr_bg.visibility = View.VISIBLE
            timer_progress.visibility = View.VISIBLE
            grab_btn.visibility = View.GONE
        }
        // Back presses and outside taps no longer close the dialog, so within this dialog
        // close_btn is the way out.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    private fun requestUserInfo() {
        presenter.loadSendRedPackageUser(uId)
    }


    override fun onSendRedPackage(response: SendRedPackageResponse) {

    }

    // Touches views directly without runOnUiThread, so it must be called on the UI thread.
    override fun onSendRedPackageUser(response: SendRedPackageUserResponse) {
        redPackageUser = response.data
        redPackageUser?.let {
            //图片
            Glide.with(mContext).load(it.avatar)
                .error(R.drawable.place_loading)
                .placeholder(R.drawable.place_loading)
                .into(header_img)
            //关注
            if (it.is_focus != null && it.is_focus.equals("1")) {
                // Hidden only when is_focus is exactly "1"; null or any other value shows the
                // button.
                focus_btn.visibility = View.GONE
            }else{
                focus_btn.visibility = View.VISIBLE
            }
            nick_name.setText(it.nickname)
            userNumber=it.usernumber
            // The diamond count comes from the constructor, not from this response.
            diamands_num.setText(diamandNum)
        }
    }

    override fun onGrabUser(response: GrabUserResponse) {

    }

    override fun onGrabRecord(response: GrabRecordResponse) {

    }

    override fun onGiftList(response: GiftListResponse) {

    }

    override fun onReceiveRecord(response: ReceiveRecordResponse) {

    }

    override fun onRedPackageList(response: RedPackageListResponse) {

    }

    private fun initEvent() {
        grab_btn.setOnClickListener(this)
        close_btn.setOnClickListener(this)
        focus_btn.setOnClickListener(this)
    }

    // Success and failure both show response.msg as a toast, and success also hides the follow
    // button.
    override fun onApplySuccess(response: ResponseResult) {
        (mContext as Activity).runOnUiThread {
            showFollowSuccessToast(this, response)
        }
    }

    override fun onApplyFailure(response: ResponseResult) {
        (mContext as Activity).runOnUiThread {
            showToastMessage(this, response)
        }
    }

    private fun showToastMessage(dialog: GrabRedPackageDialog, response: ResponseResult) {
        MiscUtils.showErrorToast(dialog.mContext, response.msg)
    }

    private fun showFollowSuccessToast(dialog: GrabRedPackageDialog, response: ResponseResult) {
        MiscUtils.showErrorToast(dialog.mContext, response.msg)
        dialog.findViewById<ImageView>(R.id.focus_btn).visibility = View.GONE

    }

    fun setGrabRedPackageListener(grabRedPackageListener: TriggerCallback) {
        grabListener = grabRedPackageListener
    }

    // time must be at least five characters long, because substring(3, 5) runs outside the try;
    // characters 3 and 4 are shown as the seconds. For "00:45" the text is "45" and progress is
    // ((60 - 45) / 60.0 * 100).toInt() = 25. At "00:00" the timer hides, the grab button appears
    // and progress is 100. Text that does not parse is still shown, but the progress stays
    // unchanged because the exception is swallowed.
    fun updateCountdown(time: String) {
        var secondStr = time.substring(3, 5)
        time_text.text = secondStr
        try {
            var second = Integer.parseInt(secondStr)
            if (second == 0) {
                tiemr_bg.visibility = View.GONE
                timer_progress.visibility = View.GONE
                grab_btn.visibility = View.VISIBLE
            }
            //已过去的秒数占一分钟的百分比
            var percent = (((60 - second) / 60.0) * 100).toInt()
            MiscUtils.logDebug("percent", percent.toString() + "")
            timer_progress.setProgress(percent)
        } catch (e: Exception) {
        }


    }

    // grab_btn only notifies grabListener, so the grab itself is left to whoever registered it.
    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.close_btn -> {
                dismiss()
            }
            R.id.grab_btn -> {
                grabListener?.onTrigger()
            }
            R.id.focus_btn-> {
                //关注他
                followPresenter.addFollow(userNumber)
            }
        }
    }

}
