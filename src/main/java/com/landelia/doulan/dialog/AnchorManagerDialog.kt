/*
 * Shows a room-management menu and forwards each option tap to a ManagerListener, whose methods do
 * nothing unless overridden. onCreate sets the layout and then binds the clicks. The cancel button
 * and the empty area dismiss, while the four option buttons leave the dialog open for the listener
 * to handle.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle
import android.view.View

import com.landelia.doulan.R

import kotlinx.android.synthetic.main.dialog_anchor_manager.*

class AnchorManagerDialog(context: Context, var listener: ManagerListener) : BaseDialog(context, R.style.CustomDialog), View.OnClickListener {

    // Must run after setContentView, because these view lookups need the layout.
    private fun initEvent() {
        speek_level_btn.setOnClickListener(this)
        sensitive_btn.setOnClickListener(this)
        set_admin_btn.setOnClickListener(this)
        room_manager_btn.setOnClickListener(this)
        dialog_empty.setOnClickListener(this)
        common_dialog_cancel_btn.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.speek_level_btn -> {
                listener.onSpeekLevelClick()
            }
            R.id.sensitive_btn -> {
                listener.onSensitiveClick()
            }
            R.id.set_admin_btn -> {
                listener.onSetAdminClick()
            }
            R.id.room_manager_btn -> {
                listener.onRoomManagerClick()
            }
            R.id.common_dialog_cancel_btn,
            R.id.dialog_empty -> {
                dismiss()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_anchor_manager)
        initEvent()
    }

     open class ManagerListener{
        open fun onSpeekLevelClick(){

        }

        open fun onSetAdminClick(){

        }

        open fun onSensitiveClick(){

        }

        open fun onRoomManagerClick(){

        }
    }
}
