/*
 * Shows a plain dialog listing users blocked by a streamer and lets each one be removed. onCreate
 * sets the content view before initViews, because the synthetic view references need the inflated
 * layout. initViews creates the presenter, the backing list and the adapter, then asks the
 * presenter to load the list. The presenter answers through the BlackListCallback methods:
 * onBlackListPage refills the shared list and switches between the list and the empty tips, a row
 * tap calls presenter.removeBlacklist, and onUnblockResult triggers a fresh load.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landelia.doulan.R
import com.landelia.doulan.adapter.LiveBlackListAdapter
import com.landelia.doulan.bean.BlackList
import com.landelia.doulan.bean.BlackListResponse
import com.landelia.doulan.bean.BlackListStatusResponse
import com.landelia.doulan.callback.BlackListCallback
import com.landelia.doulan.callback.BlackListItemCallback
import com.landelia.doulan.pojo.ResponseResult
import com.landelia.doulan.presenter.BlackListPresenter
import com.landelia.doulan.util.MiscUtils
import kotlinx.android.synthetic.main.dialog_live_black_lsit.*

class LiveBlackListDialog(
    context: Context,
    var showerUserId: String
) : BaseDialog(context, R.style.CustomDialog), View.OnClickListener,
    BlackListCallback {

    // Created with this dialog as its callback, so every result arrives in the override methods
    // below.
    lateinit var presenter: BlackListPresenter
    lateinit var adapter: LiveBlackListAdapter
    // The adapter holds this same list instance, so the rows only change by clearing and refilling
    // it in place and then notifying the adapter.
    lateinit var blackLists: ArrayList<BlackList>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_live_black_lsit)
        initViews()
        onSetupDone()
        initEvent()
    }

    private fun initViews() {
        presenter = BlackListPresenter(mContext,this)
        blackLists = ArrayList()
        // A tap on a row passes that user's id and level, along with the streamer id, to the
        // removal request.
        adapter = LiveBlackListAdapter(blackLists,object : BlackListItemCallback{
            override fun onBlackListItem(blackList: BlackList) {
                val userId = blackList.userid
                val level = blackList.level
                presenter.removeBlacklist(showerUserId,userId,level)
            }
        })
        val manager = LinearLayoutManager(mContext)
        manager.orientation = RecyclerView.VERTICAL
        recycler_view.layoutManager = manager
        recycler_view.adapter = adapter
        // The load starts only after the adapter is attached, so a result from the presenter has
        // an adapter to fill.
        presenter.loadBlackList(showerUserId)
    }

    private fun initEvent() {
        // Only the cancel button gets this listener here.
        common_dialog_cancel_btn.setOnClickListener(this)
    }

    private fun onSetupDone() {

    }

    override fun onClick(v: View?) {
        val viewId = v?.id
        if (viewId == R.id.dialog_empty){
            dismiss()
        }else if (viewId ==R.id.common_dialog_cancel_btn){
            dismiss()
        }
    }

    override fun onBlackListLoaded(response: BlackListResponse) {
    }

    override fun onBlackListError(response: ResponseResult) {

    }

    override fun onBlackListPage(response: BlackListResponse) {
        // Example: three rows are shown, then a page arrives with zero items; the list is cleared,
        // the adapter is notified, and the empty tips replace the RecyclerView.
        blackLists.clear()
        blackLists.addAll(response.data)
        adapter.notifyDataSetChanged()
        if (blackLists.size > 0){
            empty_tips.visibility = View.GONE
            recycler_view.visibility = View.VISIBLE
        }else{
            empty_tips.visibility = View.VISIBLE
            recycler_view.visibility = View.GONE
        }
    }

    override fun onBlockStatusLoaded(response: BlackListStatusResponse, userId: String) {

    }

    override fun onBlockStatusError(response: ResponseResult) {
        // The server's message is shown as the toast text.
        val errorMsg = response.msg
        MiscUtils.showErrorToast(mContext, errorMsg)
    }

    override fun onUnblockResult(response: ResponseResult) {
        val errorMsg = response.msg
        // The server's message for the removal is shown with the same toast helper as a failure.
        MiscUtils.showErrorToast(mContext, errorMsg)
        // After a removal the list is reloaded, so the rows match the server again.
        presenter.loadBlackList(showerUserId)
    }

    override fun onBlockResult(response: ResponseResult) {

    }
}
