/*
 * Shows a list of live-room admins and lets the user remove one after confirming in a dialog.
 * initData loads the list through BlackListRepository in a coroutine on the main dispatcher. It
 * then fills the admins list, sets the title to the count over the maximum, and toggles the empty
 * view. initView builds the adapter on that same list, so each change to admins is followed by
 * notifyDataSetChanged.
 */
package com.landelia.doulan.kotlin.activity

import android.os.Bundle
import android.view.View

import com.landelia.doulan.R
import com.landelia.doulan.adapter.LiveAdminAdapter
import com.landelia.doulan.bean.AdminListResponse
import com.landelia.doulan.dialog.DelOperateDialog
import com.landelia.doulan.kotlin.repository.BlackListRepository

import kotlinx.android.synthetic.main.activity_live_adamin.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveAdminActivity : BaseActivity() {


    /**
     * Passed by reference to LiveAdminAdapter, so adding or removing here and then notifying the
     * adapter is how the list on screen changes.
     */
    var admins: MutableList<AdminListResponse.Admin> = mutableListOf()
    val repository: BlackListRepository by lazy {
        BlackListRepository(this)
    }
    /**
     * Kept as the response's string; stays "0" if loading fails and is reused in the title after
     * each removal.
     */
    var maxAdminNum = "0"

    override fun setViewId(): Int = R.layout.activity_live_adamin

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar()
        initData()
        initView()
        initEvent()
    }

    override fun initEvent() {

    }

    override fun initData() {
        scope.launch(Dispatchers.Main) {
            try {
                val rinfo = repository.loadAdminList()
                // Only code "200" fills the list; other codes and any exception leave admins as it
                // was.
                if (rinfo.code == "200") {
                    admins.addAll(rinfo.data.list)
                    rv_list.adapter?.notifyDataSetChanged()
                    maxAdminNum = rinfo.data.max_admin_num
                    tv_title.text = "已设置管理员（${admins.size}/${maxAdminNum}）"
                }
            }catch (e:Exception){}
            // Runs after success or failure alike, so a failed load shows the empty view.
            if(admins.size==0){
                emptyRL.visibility= View.VISIBLE
            }else{
                emptyRL.visibility= View.GONE
            }
        }

    }

    override fun initView() {
        setStatusBarHeight()
        rv_list.layoutManager = getLinearVertical()
        rv_list.adapter =
            LiveAdminAdapter(admins, object : LiveAdminAdapter.AdminActionListener {
                override fun onDelete(item: AdminListResponse.Admin) {
                    val dialog = DelOperateDialog(this@LiveAdminActivity,
                        object : DelOperateDialog.ConfirmListener {
                            override fun onConfirm() {
                                scope.launch(Dispatchers.Main) {
                                    // On code "200" the item is removed and the title is rebuilt,
                                    // e.g. 3/5 becomes 2/5.
                                    val rpinfo = repository.addToBlackList(item.userid)
                                    if (rpinfo.code == "200") {
                                        admins.remove(item)
                                        rv_list.adapter?.notifyDataSetChanged()
                                        tv_title.text =
                                            "已设置管理员（${admins.size}/${maxAdminNum}）"
                                        show("解除成功")
                                    }
                                }
                            }
                        })
                    dialog.content = "确定解除该用户的管理员身份?"
                    dialog.show()

                }
            })

    }
}
