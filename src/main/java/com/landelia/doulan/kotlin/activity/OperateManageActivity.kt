/*
 * Shows the operators returned by BlackListRepository, opens AddOperateActivity with the current
 * list, and removes an entry after a confirm dialog. onCreate sets up the adapter and click
 * listener once, while onResume calls initData each time, so the list reloads whenever the screen
 * comes back to the front. The adapter is bound to operateList itself, so each change to that list
 * is followed by notifyDataSetChanged. The title count and empty view are recomputed after each
 * load and each successful delete.
 */
package com.landelia.doulan.kotlin.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.landelia.doulan.R
import com.landelia.doulan.adapter.OperateManageAdapter
import com.landelia.doulan.bean.OperateResponse
import com.landelia.doulan.dialog.DelOperateDialog
import com.landelia.doulan.kotlin.repository.BlackListRepository
import kotlinx.android.synthetic.main.activity_operate_manage.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OperateManageActivity : BaseActivity() {

    /**
     * Backing list of the adapter; it is only changed in place, never reassigned, so the adapter
     * keeps seeing the same instance.
     */
    var operateList = mutableListOf<OperateResponse.Operate>()

    val repository by lazy { BlackListRepository(this) }

    override fun setViewId(): Int  = R.layout.activity_operate_manage

    private fun openAddOperate(it: View) {
        val intent =  Intent(this, AddOperateActivity::class.java)
        // The cast holds because mutableListOf builds an ArrayList, which can be passed as a
        // Serializable extra.
        intent.putExtra("data",operateList as ArrayList)
       startActivity(intent)
    }

    override fun initData() {

        scope.launch(Dispatchers.Main) {
            try{
                // Clearing and notifying before the request means old rows disappear even when the
                // call fails.
                operateList.clear()
                rv_list.adapter?.notifyDataSetChanged()
                val result = repository.loadOperateResult()
                // Only code "200" adds rows; any other code, or a swallowed exception, leaves the
                // list empty, so the title reads 0/5 and the empty view shows.
                if(result.code == "200"){
                    operateList.addAll(result.data.list)
                    rv_list.adapter?.notifyDataSetChanged()
                }
            }catch (e:Exception){}
            // This runs after the try/catch, so the header count and empty view update on failure
            // too.
            tv_title.text = "已设置运营员（${operateList.size}/5）"
            //列表为空显示空白页
            if (operateList.size==0) {
                emptyRL.visibility = View.VISIBLE
            }else {
                emptyRL.visibility = View.GONE
            }
        }

    }

    override fun initEvent() {
        iv_right.setOnClickListener {
            openAddOperate(it)
        }

    }

    override fun initView() {
        setStatusBarHeight()
        rv_list.adapter = OperateManageAdapter(operateList,object :OperateManageAdapter.OnDeleteListener{
            override fun onDelete(item: OperateResponse.Operate) {
                DelOperateDialog(this@OperateManageActivity,object :DelOperateDialog.ConfirmListener{
                    @SuppressLint("SetTextI18n")
                    override fun onConfirm() {
                        scope.launch(Dispatchers.Main){
                            try {
                                // The row is removed locally only when this call returns "200";
                                // otherwise the list stays unchanged with no message.
                                val result = repository.checkBlackStatus(item.userid)
                                if(result.code == "200"){
                                    operateList.remove(item)
                                    rv_list.adapter?.notifyDataSetChanged()
                                    if (operateList.size==0) {
                                        emptyRL.visibility = View.VISIBLE
                                    }else {
                                        emptyRL.visibility = View.GONE
                                    }
                                    tv_title.text = "已设置运营员（${operateList.size}/5）"
                                    show("解除成功")
                                }
                            }catch (e:Exception){

                            }

                        }
                    }

                }).show()
            }
        })
        rv_list.layoutManager = getLinearVertical()
    }

    /**
     * initData is not called here because onResume always follows onCreate and loads the list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar()
        initView()
        initEvent()
    }


    override fun onResume() {
        super.onResume()
        initData()
    }

}
