/*
 * Shows the signed-in user's blocked users as a list, fetched from BlackListRepository, and
 * removes an entry once the user confirms in a BlackRemoveDialog. onCreate styles the system bars
 * and then calls initData, initView and initEvent in that order. The single blackList is handed to
 * the adapter and mutated in place, with a notifyDataSetChanged call after each change. Loading
 * and removal both run in coroutines on the main thread, so list and view updates stay on the UI
 * thread.
 */
package com.landelia.doulan.kotlin.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.landelia.doulan.R
import com.landelia.doulan.adapter.LiveBlackAdapter
import com.landelia.doulan.bean.BlackListByLevel
import com.landelia.doulan.dialog.BlackRemoveDialog
import com.landelia.doulan.kotlin.repository.BlackListRepository
import com.landelia.doulan.util.MiscUtils
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_live_black.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveBlackActivity:BaseActivity() {
    val repository by lazy {
        BlackListRepository(this)
    }
    var blackList = mutableListOf<BlackListByLevel>()
    override fun initData() {
        scope.launch(Dispatchers.Main) {
            try {
                val results = repository.loadBlackListByLevel(user.user_info.usernumber, "3")
                if (results.code == "200") {
                    blackList.addAll(results.data)
                    rv_list.adapter!!.notifyDataSetChanged()
                }
            } catch (E: Exception) {

            }
            // Runs after the try block whether the request succeeded, failed or threw, so an empty
            // or failed load shows emptyRL.
            if (blackList.size == 0) {
                emptyRL.visibility = View.VISIBLE
            } else {
                emptyRL.visibility = View.GONE
            }
        }
    }

    override fun initView() {
        var layoutParams =
            title_layout.layoutParams as RelativeLayout.LayoutParams
        // The status bar is made transparent in onCreate, so the title is pushed down by the
        // status bar height to stay clear of it.
        layoutParams.topMargin = MiscUtils.getStatusBarHeight(this@LiveBlackActivity)

        var manager: LinearLayoutManager = lib.recyclerview.LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        rv_list.layoutManager = manager
        var liveFollowAdapter = LiveBlackAdapter(blackList, object : LiveBlackAdapter.OnBlackDelClickListener{
            override fun onDelete(item: BlackListByLevel) {
                // Declared before construction so the confirm listener below can dismiss this same
                // dialog.
                var dialog:BlackRemoveDialog? =null
                dialog = BlackRemoveDialog(this@LiveBlackActivity, object : BlackRemoveDialog.ClickListener{
                    override fun onClick() {
                        scope.launch(Dispatchers.Main) {
                            try {
                                var result = repository.blockUserWithReason(item.userid, user.user_info.userid, "3")
                                // Only a "200" response removes the row and closes the dialog;
                                // otherwise the dialog stays open and the list is unchanged.
                                if (result.code == "200") {
                                    blackList.remove(item)
                                    rv_list.adapter?.notifyDataSetChanged()
                                    dialog?.dismiss()
                                }
                            } catch (e: Exception) {

                            }
                        }
                    }

                })


                dialog?.show()

            }

        })
        rv_list.adapter = liveFollowAdapter




    }

    override fun initEvent() {






    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
            .navigationBarColor(R.color.color_e8e8e8)
            .init();
        initData()
        initView()
        initEvent()
    }

    override fun setViewId(): Int = R.layout.activity_live_black
}
