/*
 * Handles the four entries of the user-mark dialog on PersonalHomeFragment. Every step first
 * dismisses the dialog. Steps one, two and four require hasUserId and otherwise call startWxLogin.
 * Step one opens the remark-name editor, step two changes blacklist state through the fragment's
 * presenter, step three shares the profile page, and step four opens a ReportDialog.
 */
package com.landelia.doulan.kotlin.fragment

import android.content.Intent

import com.landelia.doulan.application.AppService
import com.landelia.doulan.callback.FourStepCallback
import com.landelia.doulan.dialog.ReportDialog
import com.landelia.doulan.dialog.UserMarkDialog
import com.landelia.doulan.kotlin.activity.ModifyRemarkNameActivity
import com.landelia.doulan.util.hasUserId
import com.landelia.doulan.util.startWxLogin
import com.landelia.doulan.widget.activity.share.ShareRoomNewActivity

class UserMarkDialogHandler(
    private val userMarkDialog: UserMarkDialog,
    private val fragment: PersonalHomeFragment
) : FourStepCallback {
    override fun onStepOne() {
        userMarkDialog.dismiss()
        if (fragment.hasUserId()) {
            val intent = Intent(fragment.requireContext(), ModifyRemarkNameActivity::class.java)
                .also { it.putExtra("remarkUserId", fragment.profileUser?.user_info?.userid) }
                .also { it.putExtra("remark", fragment.profileUser?.user_info?.user_mark) }
            // Request code 22 is the code the fragment's result handling must match. Either extra
            // is null when profileUser or user_info is null.
            fragment.startActivityForResult(intent, 22)
        } else {
            fragment.startWxLogin()
        }
    }

    override fun onStepTwo() {
        userMarkDialog.dismiss()
        if (fragment.hasUserId()) {
            when {
                // The flag sent is chosen from the current state: is_black "1" sends "2", and "0"
                // sends "1". Any other value does nothing. The user id falls back to "0".
                // profileUser!! throws if the profile is not loaded, even when a user id exists.
                fragment.profileUser!!.is_black == "1" -> {
                    fragment.blackListPresenter?.addToBlacklist(fragment.profileUser?.user_info?.userid ?: "0", "2")
                }

                fragment.profileUser!!.is_black == "0" -> {
                    fragment.blackListPresenter?.addToBlacklist(fragment.profileUser?.user_info?.userid ?: "0", "1")
                }
            }
        } else {
            fragment.startWxLogin()
        }
    }

    override fun onStepThree() {
        // Sharing is the only step with no login check, but it still needs fragment.profileUser to
        // be non-null, or the !! calls throw.
        userMarkDialog.dismiss()
        val intent = Intent(fragment.context, ShareRoomNewActivity::class.java)
        intent.putExtra("SHARETITLE", "【" + fragment.profileUser!!.user_info.nickname + "】的个人主页")
        intent.putExtra(
            "SHAREURL",
            AppService.configData.list.h5_share.live_user_address + fragment.profileUser!!.user_info.userid
        )
        intent.putExtra("SHAREDES", "给你介绍【" + fragment.profileUser!!.user_info.nickname + "】，快来关注~")
        intent.putExtra("SHAREPIC", fragment.profileUser!!.user_info.avatar)
        fragment.startActivity(intent)
    }

    override fun onStepFour() {
        userMarkDialog.dismiss()
        if (fragment.hasUserId()) {
            // The dialog is kept on fragment.reportDialog rather than in a local variable. Its
            // ReportDialogHandler sends submissions and the request-12 image pick back to this
            // same fragment.
            fragment.reportDialog = ReportDialog(fragment.requireContext(), ReportDialogHandler(fragment))
            fragment.reportDialog?.show()
        } else {
            fragment.startWxLogin()
        }
    }
}
