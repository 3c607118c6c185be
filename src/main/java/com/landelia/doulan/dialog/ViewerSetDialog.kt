/*
 * Offers moderation actions on one viewer, named by userId: setting admin, muting, kicking out and
 * blacklisting. Each action button passes userId to the ViewerActionListener and leaves the dialog
 * open, while cancel and the empty area only close it. Which admin call is made depends on
 * adminList, which is supplied through replaceAdminList.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.landelia.doulan.R

class ViewerSetDialog(context: Context, userId: String,
                      var listener: ViewerActionListener) :
    BaseDialog(context, R.style.CustomDialog), View.OnClickListener {

    var userId: String = userId
    var adminList: List<String>? = null

    /**
     * An open class with empty bodies, so a caller overrides only the actions it handles and the
     * rest do nothing.
     */
    open class ViewerActionListener {
        open fun onSetAdmin(userId: String, isAdmin: Boolean) {

        }

        open fun onMuteSpeak(userId: String) {

        }

        open fun onKickOut(userId: String) {

        }

        open fun onBlackList(userId: String) {

        }
    }

    private fun initEvent() {
        findViewById<FrameLayout>(R.id.set_admin_btn).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.no_speek_btn).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.kick_out_btn).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.to_black_list_btn).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.dialog_empty).setOnClickListener(this)
        findViewById<CardView>(R.id.cancel_btn).setOnClickListener(this)
    }

    public
    fun replaceAdminList(list: List<String>) {
        adminList = list
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // isAdmin reports whether userId is already in adminList; a null list gives false, so
            // with no list set every viewer is treated as a non-admin.
            R.id.set_admin_btn -> if (adminList?.contains(userId) == true) {
                listener.onSetAdmin(userId, true)
            } else {
                listener.onSetAdmin(userId, false)
            }
            R.id.cancel_btn -> dismiss()
            R.id.dialog_empty -> dismiss()
            R.id.no_speek_btn -> listener.onMuteSpeak(userId)
            R.id.kick_out_btn -> listener.onKickOut(userId)
            R.id.to_black_list_btn -> listener.onBlackList(userId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_viewer_set)
        initEvent()
    }
}
